package com.melvonor.messaging

import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.melvonor.melvonor.service.AppFirebaseMessagingService
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider
import com.melvonor.messaging.presentation.MessagingNotificationActivity
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push delivered to the app's messaging service as Firebase would, against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessagingPushTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun requests(path: String) = JSONArray(OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/stub/requests?path=$path").build()
    ).execute().use { it.body!!.string() })

    @Test
    fun aNewPushIsFilteredByLanguageStoredNotifiedAndAcknowledged() {
        val data = Bundle().apply {
            putString("id", "501")
            putString("type", "simple")
            putString("payload", """[{"Lang":"de","Title":"Netzwartung","Content":"WLAN aus","Choices":[]},""" +
                """{"Lang":"en","Title":"Network maintenance","Content":"Wi-Fi down","Choices":[]}]""")
        }
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(data))

        val deadline = System.currentTimeMillis() + 15_000
        while (requests("receipt/501/received").length() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(requests("receipt/501/received").getJSONObject(0).getString("method") == "POST")

        // stored with the payloads in the device's (en) or the default (fr) language, as a public message (signed out)
        fun stored() = runCatching {
            LocalServiceProvider.getMessagingLocalService(app).messagingDao().getMessagingById(501)
                .subscribeOn(Schedulers.io()).blockingGet()
        }.getOrNull()
        while (stored()?.notSentReceipt != false && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val stored = stored()!!
        assertEquals(listOf("Network maintenance"), stored.payload.map { it.title })
        assertTrue(stored.isPublic && stored.received)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "Network maintenance" }
        assertEquals(MessagingNotificationActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
