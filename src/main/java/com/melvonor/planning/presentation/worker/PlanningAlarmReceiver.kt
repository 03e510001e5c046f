/*
 * Turns an alarm broadcast into a notification for an upcoming video meeting. Tapping it opens the
 * meeting link through ACTION_VIEW. It acts only when a user is logged in and the intent holds a
 * bundle under BUNDLE_KEY. The bundle supplies the event title, the link and an int id. That id
 * serves both as the PendingIntent request code and as the notification id.
 */
package com.melvonor.planning.presentation.worker

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.notification.presentation.NotificationHelperProvider
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.melvonor.planning.R

class PlanningAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        context.requireBaseSessionManager().let {
            if (it.isLogged()) {
                val bundle = intent.getBundleExtra(BUNDLE_KEY)
                if (bundle != null) {
                    val title = bundle.getString(TITLE_KEY)
                    val host = bundle.getString(LINKS_KEY)
                    // getInt yields 0 when ID_KEY is missing, so such alarms all share request
                    // code and notification id 0.
                    val id = bundle.getInt(ID_KEY)
                    val notificationTitle =
                        context.getString(R.string.planning_visio_notification_title)
                    val notificationBody =
                        context.getString(R.string.planning_visio_notification_body, title)

                    val hostToDisplay =
                        if (host?.startsWith("http://") != true && host?.startsWith("https://") != true) {
                            "http://$host"
                        } else {
                            host
                        }

                    val uri = Uri.parse(hostToDisplay)
                    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same id, so the
                    // tap opens the latest link. FLAG_IMMUTABLE meets the Android 12 rule that a
                    // mutability flag must be given.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        id,
                        Intent(Intent.ACTION_VIEW, uri),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    val notificationUiContent = NotificationContentUi(
                        id = id,
                        drawableId = com.melvonor.core.R.drawable.ic_videocam,
                        title = notificationTitle,
                        content = notificationBody,
                        "",
                        pendingIntent = pendingIntent,
                        channelId = "com.melvonor.planning",
                        channelName = context.getString(R.string.planning_label)
                    )

                    NotificationHelperProvider.getNotificationHelper(context)
                        .sendNotification(notificationUiContent)
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "PlanningAlarmReceiver"
        /**
         * These keys must match the ones the alarm scheduler used to build the bundle.
         */
        const val BUNDLE_KEY: String = "bundle"
        const val TITLE_KEY: String = "TITLE"
        const val LINKS_KEY: String = "LINKS"
        const val ID_KEY: String = "ID"
    }
}
