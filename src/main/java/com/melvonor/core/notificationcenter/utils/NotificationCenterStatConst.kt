package com.melvonor.core.notificationcenter.utils

import com.melvonor.core.extensions.takeIfNotNullOrBlank

object NotificationCenterStatConst {

    /**
     * Returns [key], or the default key when [key] is null or blank
     */
    fun clickOnNotificationCenterKey(key: String? = null): String
        = key.takeIfNotNullOrBlank() ?: "private_top_notification"

}
