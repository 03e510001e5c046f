/*
 * Exercises the restaurants feature of a signed-in host in Robolectric: the list and its statuses,
 * favourites, map and menu links, search, the crous selector, load failures with and without a
 * cache, and the menu screen. startHost signs in and sets the host's graph before building it, and
 * openCrous then navigates to the feature's route. Helpers find rows in the laid-out RecyclerView
 * by their texts. failRestaurantsOf replaces the back end's data with the crous file, altered for
 * one crous. Each test that calls it calls resetStub again in a finally block.
 */
package com.melvonor.crous

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.crous.presentation.CrousMenuActivity
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem
import com.melvonor.crous.utils.navargs.CrousFragmentParameters
import com.melvonor.crous.utils.navargs.CrousMenuActivityParameters
import com.melvonor.crous.utils.navargs.crousFeature
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.appLoginConfig
import com.melvonor.testing.eventually
import com.melvonor.testing.resetStub
import com.melvonor.testing.texts
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrousFragmentTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    private val loginConfig = appLoginConfig()
    private val config = RemoteConfigObject("https://api.vendor.example/campus/", "crous", 0)

    /** the rows the list shows, laid out */
    private fun RecyclerView.rows(): List<View> {
        // The fixed 1000 by 5000 layout makes the list bind its rows; rows below that height are
        // not returned.
        measure(0, 0); layout(0, 0, 1000, 5000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.row(text: String): View? = rows().firstOrNull { text in it.texts() }

    /**
     * Gives all row texts in screen order, so callers can compare positions with indexOf as well
     * as test membership.
     */
    private fun RecyclerView.shown(): List<String> = rows().flatMap { it.texts() }

    private fun login() = RepositoryProvider(app, loginConfig).loginTokenRepository.login("alice.martin").blockingAwait()

    /** A signed-in host whose graph holds the crous feature */
    private fun startHost(): NavHostTestActivity {
        // The sign-in runs before the host is built, so the feature starts with a signed-in
        // session.
        login()
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            crousFeature("Restaurants")
        }
        return Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
    }

    /** The restaurants screen */
    private fun openCrous() = startHost().apply {
        host.navController.navigate("crous/" + CrousFragmentParameters(config, loginConfig).convertToUri())
    }

    private fun NavHostTestActivity.list() = eventually { findViewById<RecyclerView>(R.id.recycler_view_crous) }

    /** Chooses the crous at [index] in the selector dialog */
    private fun NavHostTestActivity.choose(index: Int) {
        // The selector is opened by a click, and the choice is made on the latest dialog; index 0
        // is the first crous of the list and index 1 the second.
        findViewById<View>(R.id.dialog_selector_crous).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
    }

    /** The back end's crous data, with the restaurants of the crous at [index] answered by an error (500) */
    private fun failRestaurantsOf(index: Int) {
        // The file is read afresh on each call, so the new data holds only this one change.
        val crous = JSONArray(File("stubs/data/crous.json").readText())
        crous.getJSONObject(index).put("restaurants", JSONArray().put(1))
        // The altered array is sent wrapped under a crous key; the callers' finally blocks call
        // resetStub again without data.
        resetStub(JSONObject().put("crous", crous).toString())
    }

    @Test
    fun restaurantsOfTheChosenCrousWithStatusSearchFavouritesMapAndMenu() {
        val activity = openCrous()
        val list = activity.list()

        // the first crous's restaurants, open or closed from their schedules
        val mabillon = eventually { list.row("Resto U Mabillon") }
        // endsWith lets the same text view carry other words, such as a status, before the hours
        // text.
        assertTrue(mabillon.texts().any { it.endsWith("open at noon and in the evening") })
        assertTrue("Closed" in eventually { list.row("Cafet Saint-Guillaume") }.texts())

        // a favourite is stored in Room and listed under the favourites title
        mabillon.findViewById<View>(R.id.favorite_restaurant).performClick()
        // Worked case: with texts [Favourites, Resto U Mabillon, Other restaurants, ...],
        // Mabillon's index 1 lies in 1 until 2, so the poll ends. Before the favourite is stored,
        // or while the heading is missing and indexOf gives -1, the range misses it and the poll
        // goes on.
        eventually { list.shown().takeIf { it.indexOf("Resto U Mabillon") in 1 until it.indexOf("Other restaurants") } }

        // the map button opens a geo: link
        eventually { list.row("Resto U Mabillon") }.findViewById<View>(R.id.place_restaurant).performClick()
        // Only the start of the geo link is compared: the restaurant's coordinates after 0,0.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().startsWith("geo:0,0?q=48.8530,2.3350"))

        // a restaurant opens its menu
        eventually { list.row("Resto U Mabillon") }.performClick()
        // The menu opens as a separate activity; only its class is checked here, while its content
        // is checked in menuShowsPeriodsSectionsAndDishes.
        assertEquals(CrousMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // search
        activity.findViewById<TextView>(R.id.search_edit_text).apply { requestFocus(); text = "cafet" }
        // Both conditions are read from one snapshot, so a half-filtered list does not end the
        // wait.
        eventually { list.shown().takeIf { "Cafet Saint-Guillaume" in it && "Resto U Mabillon" !in it } }

        // another crous from the selector dialog
        activity.onBackPressedDispatcher.onBackPressed()
        activity.findViewById<View>(R.id.dialog_selector_crous).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 1 is the second crous, whose restaurants take the place of the first crous's in the
        // same list.
        dialog.listView.performItemClick(null, 1, 1)
        eventually { list.row("Resto U Moulin de la Housse") }
    }

    @Test
    fun restaurantsThatCannotBeLoadedNorReadFromTheCacheAreShownAsNone() {
        failRestaurantsOf(0)
        try {
            val list = openCrous().list()
            // Both the Favourites heading and the empty text must show: the failed load still
            // leaves the list built, with no restaurants in it.
            eventually { list.shown().takeIf { "Favourites" in it && "No restaurants" in it } }
        } finally {
            resetStub()
        }
    }

    @Test
    fun theChosenCrousIsKeptWhenTheScreenIsShownAgainAndShowsItsCacheWhenItsRequestFails() {
        val activity = openCrous()
        eventually { activity.list().row("Resto U Mabillon") }
        activity.choose(1)
        eventually { activity.list().row("Resto U Moulin de la Housse") }

        // another screen, then Back: the screen asks for the crous list again, and keeps the choice
        activity.host.navController.navigate("start")
        // The navigation to start is awaited before Back, so that Back acts on a finished
        // transition.
        eventually { activity.host.navController.currentDestination?.route?.takeIf { it == "start" } }
        activity.onBackPressedDispatcher.onBackPressed()
        eventually { activity.list().row("Resto U Moulin de la Housse") }
        // Forty rounds of idling with 50 ms sleeps, about two seconds, give any late reload of the
        // crous list time to reset the selector before the checks below.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals("Crous Reims", activity.findViewById<TextView>(R.id.dialog_selector_crous).text.toString())
        assertTrue(activity.list().row("Resto U Moulin de la Housse") != null)

        // back to the first crous; the back end then fails on crous-reims's restaurants: their cached list is shown
        activity.choose(0)
        eventually { activity.list().row("Resto U Mabillon") }
        // From here on, the back end fails on the second crous's restaurants. They were loaded
        // once above, so the rows that must still show can come only from the cache.
        failRestaurantsOf(1)
        try {
            // The sign-in is repeated after the back end's data is replaced and before the request
            // that has to fail.
            login()
            activity.choose(1)
            eventually { activity.list().row("Resto U Moulin de la Housse") }
        } finally {
            resetStub()
        }
    }

    @Test
    fun menuShowsPeriodsSectionsAndDishes() {
        val start = startHost()
        // The restaurant handed to the menu is built directly, with only an id and a name; its id
        // is the one in the menu request's path.
        val restaurant = CrousRestaurantUiItem.CrousRestaurantUi(id = "r-1", name = "Resto U Mabillon")
        start.host.navController.navigate(
            "crous_menu/" + CrousMenuActivityParameters(config, loginConfig, "crous-paris", restaurant, "", R.style.AppTheme).convertToUri()
        )
        // The navigation to crous_menu starts an activity, which Robolectric does not launch
        // itself. The started intent is taken and used to build CrousMenuActivity.
        val menu = Robolectric.buildActivity(CrousMenuActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()

        // GET crous/crous-paris/restaurants/r-1/menu: each day, its periods, their sections and dishes
        val days = menu.findViewById<RecyclerView>(R.id.recycler_crous)
        // (dishes are shown in lower case)
        val shown = eventually { days.shown().takeIf { "carrot salad" in it } }
        // trim lets a section title padded with spaces still match.
        assertTrue("lunch" in shown && shown.any { it.trim() == "Starters" })
    }
}
