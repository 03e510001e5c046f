/*
 * Handles an alarm broadcast by posting a notification that invites the user to register for an
 * open slot. It runs only while a user is logged in, and only if the intent carries
 * PlanningScanFragmentParameters under EDUSIGN_RECEIVER_PARAMS; otherwise it does nothing. Tapping
 * the notification fires a PendingIntent from the worker manager's provider that targets
 * PlanningWorker, with the same params as its data.
 */
package com.melvonor.planning.presentation.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.melvonor.core.R
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.extensions.requireBaseWorkerManager
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.melvonor.core.utils.OsUtils
import com.melvonor.planning.utils.navargs.PlanningScanFragmentParameters

class EdusignAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.requireBaseSessionManager().let {
            if (it.isLogged()) {
                // The class-typed getParcelableExtra overload exists only from API 33, so older
                // versions fall back to the deprecated untyped call. Both return null when the
                // extra is absent.
                val params = if (OsUtils.isPostTiramisu()) {
                    intent.getParcelableExtra(
                        EDUSIGN_RECEIVER_PARAMS,
                        PlanningScanFragmentParameters::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<PlanningScanFragmentParameters>(
                        EDUSIGN_RECEIVER_PARAMS
                    )
                }

                params?.let { paramsNotNull ->
                    Log.d(TAG, "PlanningWorker onReceive: notif $paramsNotNull")
                    // The notification id comes from the params' hashCode, so two alarms whose
                    // params hash equally share one id.
                    val notificationUiContent = NotificationContentUi(
                        id = paramsNotNull.hashCode(),
                        drawableId = R.drawable.ic_how_to_reg,
                        title = context.getString(com.melvonor.planning.R.string.edusign_register_calendarlink),
                        content = context.getString(
                            com.melvonor.planning.R.string.edusign_notification_openslot,
                            paramsNotNull.title
                        ),
                        "",
                        pendingIntent = context.requireBaseWorkerManager()
                            .pendingIntentProvider
                            .getPendingIntent(
                                context = context,
                                data = paramsNotNull,
                                workerClass = PlanningWorker::class.java
                            ),
                        channelId = "com.melvonor.planning",
                        channelName = context.getString(com.melvonor.planning.R.string.edusign_register_button)
                    )

                    NotificationHelperProvider.getNotificationHelper(context)
                        .sendNotification(notificationUiContent)
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "EdusignAlarmReceiver"
        /**
         * The scheduling side must store the params under this exact key, or the extra read above
         * returns null and no notification is posted.
         */
        const val EDUSIGN_RECEIVER_PARAMS: String = "EDUSIGN_RECEIVER_PARAMS"
    }
}
