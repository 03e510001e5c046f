/*
 * Creates a new NotificationHelper for the given context on every call.
 */
package com.melvonor.core.notification.presentation

import android.content.Context

object NotificationHelperProvider {
    fun getNotificationHelper(context: Context): NotificationHelper = NotificationHelper(context)
}
