/*
 * Holds the fields of one notification and is Serializable, so it can be placed in a Bundle. Each
 * getter returns its stored channel id, channel name or title, or the caller's default when that
 * field is null.
 */
package com.melvonor.core.notification.presentation.model

import android.app.PendingIntent
import androidx.annotation.DrawableRes
import java.io.Serializable

data class NotificationContentUi(
    val id: Int,
    @DrawableRes val drawableId: Int,
    val title: String?,
    val content: String,
    val type: String,
    val pendingIntent: PendingIntent?,
    val channelId: String?,
    val channelName: String?
) : Serializable {

    fun getChannelId(defaultValue: String) = channelId ?: defaultValue
    fun getChannelName(defaultValue: String) = channelName ?: defaultValue
    fun getTitle(defaultValue: String) = title ?: defaultValue

    companion object {
        private const val serialVersionUID = 8522992L
    }
}
