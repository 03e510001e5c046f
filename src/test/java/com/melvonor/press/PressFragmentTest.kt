/*
 * Checks that the press screen shows one tab per configured press type and hides the tab bar when
 * it is given only one. Each openPress call builds a new NavHostTestActivity, and awaitMain runs
 * the main looper until an item's text appears.
 */
package com.melvonor.press

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.melvonor.press.module.R
import com.melvonor.press.presentation.models.PressType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The press host (route press/{…}) against the back end's stand-in (stubs/data/news.json, events.json). */
@RunWith(RobolectricTestRunner::class)
class PressFragmentTest {

    @Test
    fun oneTabPerTypeAndNoTabBarForASingleType() {
        val both = openPress(pressTab("news", "News", PressType.NEWS), pressTab("events", "Events", PressType.EVENTS))
        val tabs = both.screen().findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(View.VISIBLE, both.screen().findViewById<View>(R.id.tab_layout_card_view).visibility)
        // The tab labels come from each PressArgsType's label, in the order the tabs were passed.
        assertEquals(listOf("News", "Events"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        awaitMain { "Library opens on Sundays" in both.screen().visibleTexts() }

        // Selecting the second tab has to swap the list to the events feed, whose title is then
        // awaited.
        tabs.getTabAt(1)!!.select()
        awaitMain { "Welcome day" in both.screen().visibleTexts() }

        val single = openPress(pressTab("news", "News", PressType.NEWS))
        assertEquals(View.GONE, single.screen().findViewById<View>(R.id.tab_layout_card_view).visibility)
        awaitMain { "Library opens on Sundays" in single.screen().visibleTexts() }
    }
}
