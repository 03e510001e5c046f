/*
 * Builds the content for a system notification from a domain message, for the notification layer
 * to show.
 */
package com.melvonor.messaging.presentation.model

import android.app.PendingIntent
import android.content.Context
import com.melvonor.core.R
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.presentation.utils.MessagingTypeConfig

object NotificationContentCreator {

    fun createFromMessagingNotification(
        messaging: Messaging,
        pendingIntent: PendingIntent,
        context: Context
    ): NotificationContentUi {

        // Title and content come only from the first payload, so a message with an empty payload
        // list throws IndexOutOfBoundsException here. The icon comes from the message type. The
        // channel id and the channel name are both read from the same string resource, so they are
        // always identical.
        return NotificationContentUi(
            id = messaging.id,
            drawableId = MessagingTypeConfig.getDrawable(messaging.type),
            title = messaging.payload[0].title,
            content = messaging.payload[0].content,
            type = messaging.type,
            pendingIntent = pendingIntent,
            channelId = context.getString(R.string.messaging_label),
            channelName = context.getString(R.string.messaging_label),
        )
    }
}
