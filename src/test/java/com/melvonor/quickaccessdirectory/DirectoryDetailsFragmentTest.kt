/*
 * Robolectric tests that start the directory search route in NavHostTestActivity, open Claire
 * Dupont's details in Compose and check what each tap leads to: the intents started for mail,
 * dial, contacts and Google Maps, bookmark rows in the app's directory database, and navigation to
 * the campus map fragment. Started intents are pulled from the shadow activity by nextStarted.
 * Bookmark state is read straight from the database with count queries on the IO dispatcher. The
 * tests wait on the main looper between star taps, because the star's look only changes once the
 * saved state comes back.
 */
package com.melvonor.quickaccessdirectory

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvonor.appschomap.R as MapR
import com.melvonor.appschomap.presentation.MelvonorMapFragment
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentNavigator
import com.melvonor.melvonor.configprovider.implementations.QuickAccessDirectoryConfigProvider
import com.melvonor.quickaccessdirectory.presentation.DirectoryDetailsFragment
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectorySearchFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.DirectorySearchFragmentParameters
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.quickaccessdirectory.data.datalocale.services.LocalServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The directory database persists across tests, so each test ends by tapping the star again and
 * waiting for the bookmark row to be gone.
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryDetailsFragmentTest {

    /**
     * The empty rule launches no activity of its own; it finds the Compose content of whatever
     * activity openRoute starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each call uses up every intent started before the match, so an intent skipped here cannot be
     * found by a later call.
     */
    private fun NavHostTestActivity.nextStarted(action: String): Intent {
        var intent: Intent? = null
        compose.waitUntil(10_000) {
            // the map view model's replies come through the main looper, outside of Compose
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence ends at the first null from nextStartedActivity, and firstOrNull
            // stops pulling as soon as the action matches.
            intent = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.action == action }
            intent != null
        }
        // The assertion cannot fail: waitUntil returns only after the lambda sees a non-null
        // intent, and throws on timeout instead.
        return intent!!
    }

    @Test
    fun aSecondTapOnTheStarBeforeItFillsKeepsTheOneBookmark() {
        // a save that throws on its background thread would end the app: the handler records it
        val thrown = mutableListOf<Throwable>()
        // The previous handler is kept so the finally block can put it back for the tests that
        // follow.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Background threads append while the test thread reads, so both sides lock the list.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(thrown) { thrown += e } }
        try {
            openRoute(
                DirectorySearchFragmentNavigator.generateUri(
                    DirectorySearchFragmentParameters(directoryConfig, loginConfig, mapConfig, defaultSearch = "dupont")
                )
            )
            compose.waitForText("Claire Dupont")
            compose.onNodeWithText("Claire Dupont").performClick()
            compose.waitForText("claire.dupont@campus.example")
            val app: Application = ApplicationProvider.getApplicationContext()
            // DIRECTORY_TABLE keys the person by uid, the other tables by userId; for example,
            // count("EMAIL_TABLE") runs SELECT count(*) FROM EMAIL_TABLE WHERE userId = ? with
            // "d-1".
            fun count(table: String) = runBlocking(Dispatchers.IO) {
                LocalServiceProvider.getDirectoryLocalService(app)
                    .query("SELECT count(*) FROM $table WHERE ${if (table == "DIRECTORY_TABLE") "uid" else "userId"} = ?", arrayOf("d-1"))
                    .use { it.moveToFirst(); it.getInt(0) }
            }
            // Index 1 is the star: the first Button-role node in the header is add to contacts.
            val star = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1]
            star.performClick()
            // Both taps land while the star still shows unfilled, so each one asks for a save.
            star.performClick()
            // One row, not two, means the second save did not add a duplicate.
            compose.waitUntil(10_000) { count("DIRECTORY_TABLE") == 1 }
            val saved = System.currentTimeMillis()
            // The wait idles the main looper for more than a second, so the star reflects the
            // saved row before the next tap.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); System.currentTimeMillis() - saved > 1000 }
            // The email count is read now but asserted only after removal, so a failing assertion
            // still leaves the bookmark deleted.
            val emails = count("EMAIL_TABLE")
            // the star is filled now: a tap removes the bookmark (the app's database outlives this test)
            star.performClick()
            compose.waitUntil(10_000) { count("DIRECTORY_TABLE") == 0 }
            assertEquals(1, emails)
            // Any exception thrown on any thread during the saves makes this list non-empty.
            assertEquals(emptyList<Throwable>(), synchronized(thrown) { thrown.toList() })
        } finally {
            // Runs even when an assertion fails, so later tests keep the default handler.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun mailsDialsBookmarksAndOpensThePlaceOnTheCampusMapOrGoogleMaps() {
        val activity = openRoute(
            DirectorySearchFragmentNavigator.generateUri(
                DirectorySearchFragmentParameters(directoryConfig, loginConfig, mapConfig, defaultSearch = "dupont")
            )
        )
        compose.waitForText("Claire Dupont")
        compose.onNodeWithText("Claire Dupont").performClick()
        compose.waitForText("claire.dupont@campus.example")

        compose.onNodeWithText("claire.dupont@campus.example").performClick()
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("claire.dupont@campus.example", activity.nextStarted(Intent.ACTION_SENDTO).data!!.schemeSpecificPart)
        compose.onNodeWithText("+33 1 00 00 00 10").performClick()
        assertEquals("tel:+33 1 00 00 00 10", activity.nextStarted(Intent.ACTION_DIAL).dataString)

        // header buttons: add to contacts, then the bookmark star
        val buttons = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        buttons[0].performClick()
        // The contacts insert intent carries the person's name in its name extra.
        assertEquals("Claire Dupont", activity.nextStarted("android.intent.action.INSERT").getStringExtra("name"))
        val app: Application = ApplicationProvider.getApplicationContext()
        // the app's one directory database (it outlives a test's application)
        fun bookmarks() = runBlocking(Dispatchers.IO) {
            LocalServiceProvider.getDirectoryLocalService(app)
                .query("SELECT count(*) FROM DIRECTORY_TABLE WHERE uid = ?", arrayOf("d-1")).use { it.moveToFirst(); it.getInt(0) }
        }
        buttons[1].performClick()
        // The first star tap saves the bookmark.
        compose.waitUntil(10_000) { bookmarks() == 1 }
        // the star follows the table (Room's LiveData): a second tap removes the bookmark, emails and phones first
        val saved = System.currentTimeMillis()
        // The 500 ms wait lets the star pick up the saved row, so the next tap removes it.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); System.currentTimeMillis() - saved > 500 }
        buttons[1].performClick()
        compose.waitUntil(10_000) { bookmarks() == 0 }

        // "Building A, room 101" names no place of GET places: Google Maps is opened
        compose.onNodeWithText("Building A, room 101").performClick()
        // This call consumes the maps intent, so later calls only see intents started after it.
        val maps = activity.nextStarted(Intent.ACTION_VIEW)
        assertTrue(maps.dataString!!.startsWith("https://maps.google.com/maps?daddr=Building A"))

        // "Library" is a place of GET places: the campus map route opens on it
        activity.host.navController.navigate(
            DirectorySearchFragmentNavigator.generateUri(
                DirectorySearchFragmentParameters(directoryConfig, loginConfig, mapConfig, defaultSearch = "library")
            )
        )
        compose.waitForText("Library desk")
        compose.onNodeWithText("Library desk").performClick()
        // the department's row, also "Library", takes no tap
        val place = hasText("Library") and hasClickAction() and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(place).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(place).performClick()
        var map: MelvonorMapFragment? = null
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            map = activity.host.childFragmentManager.primaryNavigationFragment as? MelvonorMapFragment
            map != null
        }
        // The map route takes its arguments under urlWithArgName.
        assertEquals(MelvonorMapFragmentNavigator.urlWithArgName, activity.host.navController.currentDestination?.route)

        // once the map screen has its places, its bottom sheet shows the person's one
        val view = map!!.requireView()
        val sheet = BottomSheetBehavior.from(view.findViewById<View>(MapR.id.bottom_sheet))
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Two adapter items and a visible sheet show the map has loaded its places and
            // selected the person's one.
            view.findViewById<RecyclerView>(MapR.id.recycler_view).adapter!!.itemCount == 2 && sheet.state != BottomSheetBehavior.STATE_HIDDEN
        }
        assertEquals("Library", view.findViewById<TextView>(MapR.id.title_bottom_sheet).text.toString())

        // Back closes the sheet, then leaves the map for the person's details (the network's answer opens no map again)
        activity.onBackPressedDispatcher.onBackPressed()
        // Two seconds of looper time let the sheet's hide settle before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        // The first Back only hides the sheet; the same map fragment stays primary.
        assertSame(map, activity.host.childFragmentManager.primaryNavigationFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.host.childFragmentManager.primaryNavigationFragment is DirectoryDetailsFragment)

        // every tap opens its map: the person's place again, then a campus contact's address (quick access)
        compose.onNode(place).performClick()
        // A second tap on the same place must open the map again after leaving it.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); activity.host.childFragmentManager.primaryNavigationFragment is MelvonorMapFragment }
        activity.host.navController.navigate(QuickAccessDirectoryConfigProvider(app).generateUri())
        compose.waitForText("Main campus")
        compose.onNodeWithText("Main campus").performClick()
        compose.waitForText("1 Example Street, 00000 Sample City")
        // The address row can sit below the visible area, so it is scrolled into view before the
        // tap.
        compose.onNodeWithText("1 Example Street, 00000 Sample City").performScrollTo().performClick()
        assertTrue(activity.nextStarted(Intent.ACTION_VIEW).dataString!!.startsWith("https://maps.google.com/maps?daddr=1 Example Street"))
    }
}
