/*
 * Tests the messaging inbox by writing messages straight into its Room DAO, opening the feature
 * signed out in a host activity, and reading what the screen shows. save writes on an IO thread
 * and blocks until done. openInbox sets the host's graph and navigates to the feature with the
 * tabs asked for. idle gives work posted from background threads time to run on the main looper.
 * Requests the app sent are read back from the back end's log by path; this checks the read
 * receipt and the chosen answer.
 */
package com.melvonor.messaging

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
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
import com.melvonor.testing.shownTexts
import com.melvonor.testing.waitUntil
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The inbox from the Room database, signed out, and a multiple choice read and answered from its details. */
@RunWith(RobolectricTestRunner::class)
class MessagingInboxTest {

    /**
     * Returns the logged requests for the path as a JSON array; an empty array means the app has
     * not made that call yet.
     */
    private fun requests(path: String) = JSONArray(OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/stub/requests?path=$path").build()
    ).execute().use { it.body!!.string() })

    /**
     * Searches depth-first for a TextView with exactly this text that isShown, so views in hidden
     * tabs or under invisible parents are skipped; the first match in child order wins.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /**
     * Twenty rounds of idling with 20 ms sleeps, about 400 ms, let results from background threads
     * be posted and then run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Room refuses database work on the main thread by default, so the writes run on Schedulers.io
     * and blockingAwait waits for them. clear empties the table before the messages are saved.
     */
    private fun save(vararg messages: MessagingCache, clear: Boolean = false) = Completable.fromAction {
        LocalServiceProvider.getMessagingLocalService(org.robolectric.RuntimeEnvironment.getApplication()).messagingDao()
            .apply { if (clear) deleteMessaging(); messages.forEach { saveMessaging(it) } }
    }.subscribeOn(Schedulers.io()).blockingAwait()

    private fun openInbox(tabs: List<MessagingTabType>): NavHostTestActivity {
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            messagingFeature("Messages")
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        // The route carries the remote config and the tab list, so each test chooses which tabs
        // the screen builds.
        activity.host.navController.navigate(MessagingFragmentNavigator.generateUri(MessagingFragmentParameters(
            RemoteConfigObject("https://my.vendor.example/api/campus/", "campus", 0), tabs)))
        idle()
        return activity
    }

    @Test
    fun signedOutInboxShowsPublicMessagesAndAChoiceIsReadAndAnswered() {
        val payload = PayloadCache("en", "Canteen survey", "Are you happy with the new menu?",
            listOf(ChoiceCache(1, "Yes"), ChoiceCache(2, "No")))
        // Messages 502 and 503 differ in type and in their last argument; only 502 is expected in
        // the signed-out list.
        save(MessagingCache(502, listOf(payload), "multiplechoice", true, false, false, "",
                ZonedDateTime.now(), false, false, false, true),
            MessagingCache(503, listOf(PayloadCache("en", "Private question", "?", listOf())),
                "openquestion", true, false, false, "", ZonedDateTime.now(), false, false, false, false))
        val activity = openInbox(listOf(MessagingTabType.UNREAD, MessagingTabType.ALL))
        val root = activity.window.decorView
        assertNull(root.withText("Private question"))
        assertNull(root.withText("No unread messages")) // the unread tab is not empty

        (root.withText("Canteen survey")!!.parent as View).let { generateSequence(it) { v -> v.parent as? View }
            .first { v -> v.hasOnClickListeners() }.performClick() }
        idle()
        // opening the details sends the message read
        waitUntil { requests("receipt/502/read").length() > 0 }
        // Climbing from the choice's text to the first ancestor with a click listener reaches the
        // clickable row, however deep the layout nests the text; the title's row above is reached
        // the same way.
        root.withText("No")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }.performClick() }
        activity.findViewById<View>(R.id.messaging_details_submit_button).performClick()
        // The answer is polled for up to ten seconds with idling in between; if it never arrives,
        // the loop ends and the assertion reports it.
        val deadline = System.currentTimeMillis() + 10_000
        while (requests("response/502").length() == 0 && System.currentTimeMillis() < deadline) { idle() }
        // ResponseID is the id of the chosen ChoiceCache: No was built as ChoiceCache(2, "No"),
        // hence 2.
        assertEquals(2, org.json.JSONObject(requests("response/502").getJSONObject(0).getString("body")).getInt("ResponseID"))
    }

    // The ALL tab lists read and unread messages by received date, newest first: the DAO built
    // (MessagingDao_Impl) orders by dateReceived only, so an answered message does not go last.
    // Empty, its card says there is no message.
    @Test
    fun theAllTabListsReadAndUnreadMessagesNewestFirst() {
        val now = ZonedDateTime.now()
        // An answered message gets "1" in the argument after answered, and an unanswered one an
        // empty string; hours shifts the received date from now.
        fun message(id: Int, title: String, type: String, read: Boolean, answered: Boolean, hours: Long) = MessagingCache(
            id, listOf(PayloadCache("en", title, "", listOf())), type, true, read, answered, if (answered) "1" else "",
            now.plusHours(hours), false, false, false, true)
        // Saving nothing with clear set empties the table, so the tab opens on its empty card.
        save(clear = true)
        val root = openInbox(listOf(MessagingTabType.ALL)).window.decorView
        waitUntil { root.withText("No messages") != null }
        // The three messages are saved while the tab is open, so the list must follow the
        // database's changes to show them.
        save(message(611, "Unanswered question", "openquestion", false, false, 1),
            message(612, "Read notice", "simple", true, false, 2),
            message(613, "Answered survey", "multiplechoice", true, true, 3))

        // The screen's texts in display order, cut down to the three titles, give the order the
        // list shows.
        val titles = { root.shownTexts().filter { it in setOf("Unanswered question", "Read notice", "Answered survey") } }
        waitUntil { titles().size == 3 }
        // The dates are now plus 3, 2 and 1 hours. Newest first gives 613, 612, 611, even though
        // 613 is read and answered.
        assertEquals(listOf("Answered survey", "Read notice", "Unanswered question"), titles())
    }

    // Scrolling down, rows that showed read messages are recycled for unanswered questions, which
    // show the unread indicator again.
    @Test
    fun rowsRecycledFromReadMessagesShowUnansweredQuestionsUnread() {
        val now = ZonedDateTime.now()
        // Messages 0 to 19 are read simple ones, and 20 to 39 unread open questions. Message n is
        // received n hours ago, so the read ones come first and the questions after them.
        save(*Array(40) { MessagingCache(620 + it, listOf(PayloadCache("en", "Message $it", "", listOf())),
            if (it < 20) "simple" else "openquestion", true, it < 20, false, "", now.minusHours(it.toLong()),
            false, false, false, true) }, clear = true)
        val list = openInbox(listOf(MessagingTabType.ALL)).findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.childCount > 0 }
        // Forty scrolls of 200 px, each followed by idle, move the list to its end, so rows first
        // bound to read messages are bound again to questions.
        repeat(40) { list.scrollBy(0, 200); idle() }

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertTrue(rows.any { it.withText("Message 39") != null })
        // Every row left on screen must show the indicator, including a row whose earlier binding
        // was a read message and hid it.
        rows.forEach { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.read_indicator).visibility) }
    }
}
