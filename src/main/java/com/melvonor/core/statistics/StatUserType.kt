/*
 * Login-based user type selecting which settings key and default apply.
 */
package com.melvonor.core.statistics

enum class StatUserType {
    PUBLIC, PRIVATE
}
