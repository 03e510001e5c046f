/*
 * Wraps the renewal response as a single non-null string.
 */
package com.melvonor.library.domain.models

data class RenewObject(
    val renewObject: String
)
