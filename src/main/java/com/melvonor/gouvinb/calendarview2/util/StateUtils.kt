/*
 * Holds Android view state sets as int arrays: enabled, activated, pressed, and pressed combined
 * with activated.
 */
package com.melvonor.gouvinb.calendarview2.util

/**
 * View state sets used by the calendar.
 */
internal object StateUtils {
    /**
     * Both these properties and their arrays are mutable and shared, so any change affects every
     * reader.
     */
    var STATE_ENABLED = intArrayOf(android.R.attr.state_enabled)
    var STATE_ACTIVATED = intArrayOf(android.R.attr.state_activated)
    var STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)

    var STATE_PRESSED_ACTIVATED = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_activated)
}
