/*
 * Kind of press tab; picks the page fragment and click statistic sender.
 */
package com.melvonor.press.presentation.models

enum class PressType {
    NEWS,
    EVENTS
}
