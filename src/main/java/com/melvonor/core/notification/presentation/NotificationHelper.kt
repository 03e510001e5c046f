/*
 * Posts system notifications and sets up the channel they are posted to. The constructor resolves
 * several values once: the notification manager, the theme's secondary color, an app name read
 * from manifest meta-data, and a default channel id derived from that name. sendNotification
 * ensures the channel exists, then builds and posts the notification under notificationUi.id. If
 * the system service is not a NotificationManager, every call here does nothing.
 */
package com.melvonor.core.notification.presentation

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.melvonor.core.extensions.getApplicationInfoCompat
import com.melvonor.core.notification.presentation.model.NotificationContentUi
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import java.util.Locale

class NotificationHelper(context: Context) : ContextWrapper(context) {

    private val notificationManager: NotificationManager? =
        context.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * MaterialColors.getColor throws when colorSecondary cannot be resolved, so the context must
     * carry a Material theme; the string is only used in that exception's message.
     */
    private val notificationColor = MaterialColors.getColor(
        context,
        R.attr.colorSecondary,
        "colorSecondary"
    )

    /**
     * Both a missing meta-data bundle and a missing "appName" key fall back to the default name.
     */
    private val appName = context.packageManager.getApplicationInfoCompat(
        context.packageName, PackageManager.GET_META_DATA
    ).metaData?.getString(
        APP_NAME_KEY, DEFAULT_APP_NAME_VALUE
    ) ?: DEFAULT_APP_NAME_VALUE

    /**
     * Locale.ROOT keeps the id the same on every device locale; for example, "MyApp" becomes
     * "myapp".
     */
    private val channelId = appName.lowercase(Locale.ROOT)
    private val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private val audioAttributes = AudioAttributes.Builder()
        .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
    /**
     * Android reads a vibration pattern as alternating off and on durations, so this waits 500 ms
     * and then vibrates for 500 ms.
     */
    private val vibrationPattern = longArrayOf(VIBRATION_TIME, VIBRATION_TIME)

    fun sendNotification(notificationUi: NotificationContentUi) {
        val builder = prepareNotificationBuilder(notificationUi)
        // Posting again with an id that is already shown replaces that notification.
        notificationManager?.notify(notificationUi.id, builder.build())
    }

    private fun prepareNotificationBuilder(notificationUi: NotificationContentUi): NotificationCompat.Builder {
        // The channel is created before posting, because Android 8 and later drop notifications
        // aimed at a channel that does not exist. If the id is already registered, the system only
        // updates its name, so the sound, lights and vibration set here take effect only the first
        // time.
        prepareNotificationChannel(notificationUi.channelId, notificationUi.channelName)
        // The channel id uses the same fallback as prepareNotificationChannel, so the notification
        // targets the channel that was just created.
        return NotificationCompat.Builder(
            applicationContext,
            notificationUi.channelId ?: channelId
        ).apply {
            setSmallIcon(notificationUi.drawableId)
            setContentTitle(notificationUi.title)
            setContentText(notificationUi.content)
            // Tapping the notification fires the pending intent and also removes the notification.
            setAutoCancel(true)
            setContentIntent(notificationUi.pendingIntent)
            setStyle(NotificationCompat.BigTextStyle())
            setCategory(NotificationCompat.CATEGORY_EVENT)
            setColor(notificationColor)
        }
    }

    fun prepareNotificationChannel(newChannelId: String? = null, newChannelName: String? = null) {
        notificationManager?.apply {
            val notificationChannel = NotificationChannel(
                newChannelId ?: channelId,
                newChannelName ?: appName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.apply {
                enableLights(true)
                lightColor = notificationColor
                enableVibration(true)
                vibrationPattern = this@NotificationHelper.vibrationPattern
                setSound(ringtone, this@NotificationHelper.audioAttributes)
                // On a secure lock screen, the notification's content is hidden.
                lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                shouldShowLights()
                importance = NotificationManager.IMPORTANCE_DEFAULT
            }
            createNotificationChannel(notificationChannel)
        }
    }

    fun cancelNotifications() {
        // Removes every notification this app has posted, whatever its id.
        notificationManager?.cancelAll()
    }

    fun cancelNotificationWithId(id: Int) {
        notificationManager?.cancel(id)
    }

    companion object {
        const val NOTIFICATION_ID_CGU = 14
        private const val APP_NAME_KEY = "appName"
        private const val DEFAULT_APP_NAME_VALUE = "appNameTest"
        private const val VIBRATION_TIME = 500L
    }
}
