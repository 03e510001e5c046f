/*
 * Opens the press screen on a news tab through the openPress helpers and checks the list, the
 * search, opening an item in Custom Tabs and sharing it. A second test first serves modified news
 * through resetStub. Loading and filtering run asynchronously, so each check polls the visible
 * texts through awaitMain.
 */
package com.melvonor.news

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.melvonor.news.module.R
import com.melvonor.press.awaitMain
import com.melvonor.press.openPress
import com.melvonor.press.pressTab
import com.melvonor.press.presentation.models.PressType
import com.melvonor.press.screen
import com.melvonor.press.textView
import com.melvonor.press.visibleTexts
import com.melvonor.testing.resetStub
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The news tab (NewsTypeFragment, as NewsConfigProvider configures it) against stubs/data/news.json. */
@RunWith(RobolectricTestRunner::class)
class NewsTypeFragmentTest {

    @Test
    fun listsSearchesOpensAndSharesTheNews() {
        // A news tab with key "news", the label "News" and type PressType.NEWS.
        val activity = openPress(pressTab("news", "News", PressType.NEWS))
        awaitMain { "Elections to the student council" in activity.screen().visibleTexts() }
        assertEquals(true, "Library opens on Sundays" in activity.screen().visibleTexts())

        val search = activity.screen().findViewById<TextInputEditText>(R.id.search_edit_text)
        // The query differs from "Elections to the student council" in case and accent, yet that
        // item stays while the library item drops out.
        search.setText("élections")
        awaitMain { "Library opens on Sundays" !in activity.screen().visibleTexts() }
        assertEquals(true, "Elections to the student council" in activity.screen().visibleTexts())
        search.setText("nothing like this")
        // With no match, the empty message quotes the query.
        awaitMain { "No news matches \"nothing like this\"" in activity.screen().visibleTexts() }
        // Clearing the query restores the full list.
        search.setText("")
        awaitMain { "Library opens on Sundays" in activity.screen().visibleTexts() }

        // a tap opens the news page in Custom Tabs
        var row: View = activity.screen().textView("Library opens on Sundays")!!
        // Climbs from the text to the RecyclerView's direct child, the row that takes the tap.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // The tap starts a VIEW intent on the news link.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://www.campus.example/news/1", tab.dataString)

        // share sends the news link as plain text
        row.findViewById<View>(R.id.news_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://www.campus.example/news/1", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Shared from the Campus app", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aSearchLeavesOutNewsWithoutContent() {
        // Reads the data file relative to the working directory and sets the first entry's content
        // to JSON null.
        val news = JSONArray(File("stubs/data/news.json").readText())
        news.getJSONObject(0).put("content", JSONObject.NULL)
        // The edited list is served under the "news" key.
        resetStub(JSONObject().put("news", news).toString())
        // The finally block restores the default data even if an assertion fails, so later tests
        // are unaffected.
        try {
            val activity = openPress(pressTab("news", "News", PressType.NEWS))
            awaitMain { "Library opens on Sundays" in activity.screen().visibleTexts() }
            activity.screen().findViewById<TextInputEditText>(R.id.search_edit_text).setText("élections")
            awaitMain { "Library opens on Sundays" !in activity.screen().visibleTexts() }
            // With the library item gone, the elections item still matches the same query.
            assertEquals(true, "Elections to the student council" in activity.screen().visibleTexts())
        } finally {
            resetStub()
        }
    }
}
