/*
 * Delivers push data straight to AppFirebaseMessagingService.onMessageReceived and checks the
 * outcome in three places: the calls recorded at the /stub/requests endpoint, the Room messaging
 * store and the shadow NotificationManager. It then opens MessagingNotificationActivity from the
 * notification, and separately from an intent for an open question, and checks the receipt, read
 * and answer requests each one sends. Sending runs asynchronously, so the tests poll the request
 * log until a call for the message's path appears.
 */
package com.melvonor.messaging

import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import com.melvonor.melvonor.service.AppFirebaseMessagingService
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider
import com.melvonor.messaging.presentation.MessagingNotificationActivity
import com.melvonor.messaging.presentation.model.MessagingUi
import com.melvonor.messaging.presentation.model.PayloadUi
import com.melvonor.testing.shownTexts
import com.melvonor.testing.waitUntil
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A push delivered to the app's messaging service as Firebase would, and the screen its notification opens. */
@RunWith(RobolectricTestRunner::class)
class MessagingPushTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Returns the requests recorded for one path as a JSON array, empty when none was made. The
     * call blocks the test thread, and each call fetches a fresh list.
     */
    private fun requests(path: String) = JSONArray(OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/stub/requests?path=$path").build()
    ).execute().use { it.body!!.string() })

    @Test
    fun aNewPushIsFilteredByLanguageStoredNotifiedAndAcknowledged() {
        // The bundle uses the keys the service reads (id, type, payload). The payload is a JSON
        // array with one entry per language, here de and en.
        val data = Bundle().apply {
            putString("id", "501")
            putString("type", "simple")
            putString("payload", """[{"Lang":"de","Title":"Netzwartung","Content":"WLAN aus","Choices":[]},""" +
                """{"Lang":"en","Title":"Network maintenance","Content":"Wi-Fi down","Choices":[]}]""")
        }
        // The service is created by Robolectric, and onMessageReceived is called directly instead
        // of through Firebase.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(data))

        // A single 15-second deadline is shared by both polling loops below, so together they wait
        // at most that long.
        val deadline = System.currentTimeMillis() + 15_000
        while (requests("receipt/501/received").length() == 0 && System.currentTimeMillis() < deadline) {
            // Idling the main looper on each pass lets the service's main-thread work progress
            // while the loop waits.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(requests("receipt/501/received").getJSONObject(0).getString("method") == "POST")

        // stored with the payloads in the device's (en) or the default (fr) language, as a public message (signed out)
        fun stored() = runCatching {
            LocalServiceProvider.getMessagingLocalService(app).messagingDao().getMessagingById(501)
                .subscribeOn(Schedulers.io()).blockingGet()
        }.getOrNull()
        // Both null (not stored yet) and true (receipt still pending) keep the loop waiting; only
        // false ends it early.
        while (stored()?.notSentReceipt != false && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val stored = stored()!!
        // Only the en payload is kept; the de entry is dropped.
        assertEquals(listOf("Network maintenance"), stored.payload.map { it.title })
        assertTrue(stored.isPublic && stored.received)

        // single throws unless exactly one notification has this title. "android.title" is the key
        // of Notification.EXTRA_TITLE.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "Network maintenance" }
        assertEquals(MessagingNotificationActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // a newer message's notification leaves this one's intent in force
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("id", "504")
            putString("type", "simple")
            putString("payload", """[{"Lang":"en","Title":"Library closed","Content":"","Choices":[]}]""")
        }))
        waitUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.any { it.extras.getString("android.title") == "Library closed" } }

        // the notification's intent opens the message, which is then sent read
        notification.contentIntent.send()
        val screen = Robolectric.buildActivity(MessagingNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil { requests("receipt/501/read").length() > 0 }
        assertTrue(screen.window.decorView.shownTexts().containsAll(listOf("Network maintenance", "Wi-Fi down")))
    }

    @Test
    fun anOpenQuestionFromItsNotificationRefusesAnEmptyAnswerAndSendsTheTypedOne() {
        // The question is built directly as MessagingUi, with id 503 and type "openquestion", and
        // opened through getIntent without a push.
        val question = MessagingUi(503, listOf(PayloadUi("en", "Suggestions", "What should we improve?", listOf())),
            "openquestion", true, false, false, "", ZonedDateTime.now(), false, false, false, true)
        val screen = Robolectric.buildActivity(MessagingNotificationActivity::class.java,
            MessagingNotificationActivity.getIntent(app, question, "https://my.vendor.example/api/campus/")).setup().get()
        // Idling lets the screen bind the question before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val answer = screen.findViewById<TextInputLayout>(R.id.messaging_details_open_question_text_field).editText!!
        val submit = screen.findViewById<View>(R.id.messaging_details_submit_button)

        // Whitespace only counts as empty, so the submit button stays disabled.
        answer.setText("   ")
        assertFalse(submit.isEnabled)
        // performClick still reaches the listener of a disabled view. The screen answers the blank
        // text with a toast and records no response request.
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Please write an answer before sending", ShadowToast.getTextOfLatestToast())
        assertEquals(0, requests("response/503").length())

        answer.setText("More bike racks")
        submit.performClick()
        waitUntil { requests("response/503").length() > 0 }
        // The answer travels as the ResponseText field of the request body, and the screen
        // finishes once it is sent.
        assertEquals("More bike racks", JSONObject(requests("response/503").getJSONObject(0).getString("body")).getString("ResponseText"))
        assertTrue(screen.isFinishing)
    }
}
