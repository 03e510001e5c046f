/*
 * Lists the notification categories the UI can show, with a lookup by declaration position.
 */
package com.melvonor.core.notificationcenter.presentation.model

enum class NotificationCenterTypeUi {
    ALERT,
    ATTENDANCE,
    FEED,
    GRADES,
    INQUIRIES,
    MOODLE,
    PAYMENT,
    PLANNING,
    EDUSIGN;

    companion object {
        /**
         * Returns null for negative or out-of-range ordinals instead of throwing.
         */
        fun valueFromOrdinal(ordinal: Int): NotificationCenterTypeUi? {
            return NotificationCenterTypeUi.entries.getOrNull(ordinal)
        }
    }
}
