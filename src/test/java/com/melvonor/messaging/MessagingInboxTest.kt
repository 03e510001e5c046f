package com.melvonor.messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.messaging.data.datalocal.model.ChoiceCache
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import com.melvonor.messaging.data.datalocal.model.PayloadCache
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider
import com.melvonor.messaging.presentation.model.MessagingTabType
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentNavigator
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentParameters
import com.melvonor.messaging.presentation.utils.navargs.messagingFeature
import com.melvonor.testing.NavHostTestActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox from the Room database, signed out, and a multiple choice answered from its details. */
@RunWith(RobolectricTestRunner::class)
class MessagingInboxTest {

    private fun requests(path: String) = JSONArray(OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/stub/requests?path=$path").build()
    ).execute().use { it.body!!.string() })

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun signedOutInboxShowsPublicMessagesAndAChoiceIsAnswered() {
        val payload = PayloadCache("en", "Canteen survey", "Are you happy with the new menu?",
            listOf(ChoiceCache(1, "Yes"), ChoiceCache(2, "No")))
        Completable.fromAction {
            LocalServiceProvider.getMessagingLocalService(org.robolectric.RuntimeEnvironment.getApplication()).messagingDao().apply {
                saveMessaging(MessagingCache(502, listOf(payload), "multiplechoice", true, false, false, "",
                    ZonedDateTime.now(), false, false, false, true))
                saveMessaging(MessagingCache(503, listOf(PayloadCache("en", "Private question", "?", listOf())),
                    "openquestion", true, false, false, "", ZonedDateTime.now(), false, false, false, false))
            }
        }.subscribeOn(Schedulers.io()).blockingAwait()

        val params = MessagingFragmentParameters(
            RemoteConfigObject("https://my.vendor.example/api/campus/", "campus", 0),
            listOf(MessagingTabType.UNREAD, MessagingTabType.ALL)
        )
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            messagingFeature("Messages")
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        activity.host.navController.navigate(MessagingFragmentNavigator.generateUri(params))
        idle()
        val root = activity.window.decorView
        assertNull(root.withText("Private question"))

        (root.withText("Canteen survey")!!.parent as View).let { generateSequence(it) { v -> v.parent as? View }
            .first { v -> v.hasOnClickListeners() }.performClick() }
        idle()
        root.withText("No")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }.performClick() }
        activity.findViewById<View>(R.id.messaging_details_submit_button).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (requests("response/502").length() == 0 && System.currentTimeMillis() < deadline) { idle() }
        assertEquals(2, org.json.JSONObject(requests("response/502").getJSONObject(0).getString("body")).getInt("ResponseID"))
    }
}
