/*
 * Drives the events tab through the press module's helpers. openPress hosts a single EVENTS tab,
 * and awaitMain waits on the main thread until a condition on the shown texts holds. The test
 * checks the list, a search ignoring case and its reset, and that tapping a row opens the event's
 * link. It also checks that the reminder button hands an insert intent to the calendar.
 */
package com.melvonor.events

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.melvonor.events.module.R
import com.melvonor.press.awaitMain
import com.melvonor.press.openPress
import com.melvonor.press.pressTab
import com.melvonor.press.presentation.models.PressType
import com.melvonor.press.screen
import com.melvonor.press.textView
import com.melvonor.press.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The events tab (EventsTypeFragment in the press host) against stubs/data/events.json. */
@RunWith(RobolectricTestRunner::class)
class EventsTypeFragmentTest {

    @Test
    fun listsSearchesOpensAndAddsAReminder() {
        val activity = openPress(pressTab("events", "Events", PressType.EVENTS))
        // The list loads asynchronously, so the test first waits for one known title.
        awaitMain { "Career fair" in activity.screen().visibleTexts() }
        assertTrue(activity.screen().visibleTexts().containsAll(listOf("Welcome day", "Main hall", "Meet the associations.")))

        val search = activity.screen().findViewById<TextInputEditText>(R.id.search_edit_text)
        search.setText("career")
        // Waiting for the non-match to vanish, rather than for the match to appear, proves the
        // filter ran, since the match was already shown.
        awaitMain { "Welcome day" !in activity.screen().visibleTexts() }
        assertTrue("Career fair" in activity.screen().visibleTexts())
        search.setText("")
        awaitMain { "Welcome day" in activity.screen().visibleTexts() }

        var row: View = activity.screen().textView("Welcome day")!!
        // Climbs from the title's TextView to the RecyclerView's direct child, the row that gets
        // clicked.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // nextStartedActivity removes the intent it returns, so the reminder's intent is the next
        // one read.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://www.campus.example/events/1", tab.dataString)

        // "Reminder" hands the event to the calendar app, from 09:00 to 17:00 in three days
        row.findViewById<View>(R.id.event_reminder).performClick()
        val insert = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
        assertEquals("Welcome day", insert.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals("Main hall", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
        val begin = insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0)
        // Only the span is checked: 8 hours in milliseconds, which is 09:00 to 17:00, since the
        // begin time depends on today's date.
        assertEquals(8 * 3600_000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0) - begin)
    }
}
