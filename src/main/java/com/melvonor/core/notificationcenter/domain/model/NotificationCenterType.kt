/*
 * Notification kinds, looked up by their declaration position.
 */
package com.melvonor.core.notificationcenter.domain.model

enum class NotificationCenterType {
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
         * Negative or out-of-range values give null: 8 gives EDUSIGN, and 9 gives null.
         */
        fun valueFromOrdinal(ordinal: Int): NotificationCenterType? {
            return entries.getOrNull(ordinal)
        }
    }
}
