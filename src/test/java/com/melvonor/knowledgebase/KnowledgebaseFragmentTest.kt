/*
 * Runs the knowledge base feature signed out in a NavHostTestActivity with fixed screen
 * qualifiers, against the stub's knowledgebase and profiles data. open builds the fragment
 * parameters with empty profile and id-token headers and installs them as the host's graph.
 * screen() and row() find the current fragment's view and a list row. Tests cover the tree, a
 * search that ignores case and accents, opening a link and a detail page, and choosing a profile
 * from the options menu. The last test covers an empty first answer later replaced by a filled
 * one.
 */
package com.melvonor.knowledgebase

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseDetailFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentParameters
import com.melvonor.knowledgebase.utils.navargs.knowledgebaseFeature
import com.melvonor.knowledgebase.utils.sharedpreferences.KnowledgebaseSharedPreferencesUtils
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.appLoginConfig
import com.melvonor.testing.resetStub
import com.melvonor.testing.shownTexts
import com.melvonor.testing.waitUntil
import com.melvonor.testing.withText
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The knowledge base, signed out, against the back end's stand-in (stubs/data/knowledgebase.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class KnowledgebaseFragmentTest {

    // as KnowledgebaseConfigProvider builds them, signed out with no profile chosen yet
    private fun open(enableProfile: Boolean): NavHostTestActivity {
        // The knowledgebase request starts with an empty ProfilesID header; choosing a profile is
        // what fills it.
        val params = KnowledgebaseFragmentParameters(
            remoteConfigObject = RemoteConfigObject("https://my.vendor.example/api/v3/campus/", "knowledgebase", 0,
                mapOf("X-Melvonor-ProfilesID" to "")),
            profileRemoteConfigObject = RemoteConfigObject("https://my.vendor.example/api//campus/", "profiles", 0,
                mapOf("X-Melvonor-IdToken" to "")),
            loginConfig = appLoginConfig(),
            enableProfile = enableProfile,
        )
        // Start route and graph are static on the test activity and must be set before it is
        // built.
        NavHostTestActivity.startDestination = KnowledgebaseFragmentNavigator.urlWithArgName
        NavHostTestActivity.graph = { knowledgebaseFeature("Knowledge base", params) }
        return Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
    }

    private fun NavHostTestActivity.screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * Recurses up the parents to the view whose parent is the RecyclerView, that is the row; it
     * fails with a cast error if no RecyclerView is above.
     */
    private fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

    @Test
    fun showsTheTreeSearchesWithoutAccentsOpensATextAndALink() {
        val activity = open(enableProfile = false)
        // The tree arrives asynchronously, so the test waits for one known entry before reading
        // the rest.
        waitUntil { "Library catalogue" in activity.screen().shownTexts() }
        val tree = activity.screen().shownTexts()
        assertTrue(tree.containsAll(listOf("Student life", "Opening hours", "Café menu")))
        // Both entries stay hidden with no profile chosen; the profile test shows the second one
        // appears once p-intl is stored.
        assertFalse("Student portal" in tree || "Visa and residence permit" in tree)

        val search = activity.screen().requireViewById<EditText>(R.id.search_edit_text)
        // Upper case and no accent still matching "Café menu" shows the search folds both case and
        // accents.
        search.setText("CAFE")
        waitUntil { "Opening hours" !in activity.screen().shownTexts() }
        assertTrue("Café menu" in activity.screen().shownTexts())
        search.setText("zzz")
        // A search with no match shows a message quoting the query.
        waitUntil { "No result for \"zzz\"" in activity.screen().shownTexts() }
        search.setText("")
        // Clearing the search brings the full tree back.
        waitUntil { "Library catalogue" in activity.screen().shownTexts() }

        activity.screen().withText("Library catalogue")!!.row().performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://library.example/catalogue", tab.dataString)
        // The Custom Tabs session extra shows the link opens in a custom tab.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))

        activity.screen().withText("Café menu")!!.row().performClick()
        // A text entry navigates in-app to the detail route instead of starting an activity, and
        // its title stays shown there.
        waitUntil { "Sandwiches and salads" in activity.screen().shownTexts() }
        assertEquals(KnowledgebaseDetailFragmentNavigator.urlWithArgName, activity.host.navController.currentDestination?.route)
        assertTrue("Café menu" in activity.screen().shownTexts())
    }

    @Test
    fun choosingAProfileStoresItAndReloadsTheTreeWithItsHeader() {
        val activity = open(enableProfile = true)
        waitUntil { "Opening hours" in activity.screen().shownTexts() }
        assertFalse("Visa and residence permit" in activity.screen().shownTexts())

        // The options menu is built by hand with the item id the feature uses, then passed through
        // onCreatePanelMenu so the fragment's menu callbacks see it.
        val menu = MenuBuilder(activity).apply { add(0, R.id.action_custom_0, 0, "") }
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
        val profiles = menu.findItem(R.id.action_custom_0)
        assertTrue(profiles.isVisible)
        // Selecting the item opens the profile chooser, which may appear only after a load, hence
        // the wait.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, profiles)
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        // the search field keeps only the matching profile
        dialog.findViewById<EditText>(R.id.categories_profile_edittext)!!.setText("internat")
        val list = dialog.listView
        // After filtering by "internat" the adapter's first row shows no text and the second shows
        // the match.
        assertEquals(emptyList<String>(), list.adapter.getView(0, null, list).shownTexts())
        val international = list.adapter.getView(1, null, list)
        assertEquals(listOf("International student"), international.shownTexts())
        international.performClick()
        // Clicking the row selects it; the positive button confirms the choice.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The chosen id is stored as a one-element set.
        assertEquals(setOf("p-intl"), KnowledgebaseSharedPreferencesUtils(app).getKnowledgebaseProfiles())
        waitUntil { "Visa and residence permit" in activity.screen().shownTexts() }
        val sent = OkHttpClient().newCall(Request.Builder().url("https://my.vendor.example/stub/requests?path=/api/v3/campus/knowledgebase").build())
            .execute().use { JSONArray(it.body!!.string()) }
        // The last recorded knowledgebase request carries the chosen id, proving the reload sent
        // the new header.
        assertEquals("p-intl", sent.getJSONObject(sent.length() - 1).getJSONObject("headers").getString("x-melvonor-profilesid"))
    }

    @Test
    fun aTreeThatWasEmptyShowsOnceItIsFilled() {
        // the first answer, an empty tree, is what the next screen finds in the app's cache
        resetStub(JSONObject().put("knowledgebase", JSONArray()).toString())
        // The finally block restores the stub's default data even if the wait fails, so later
        // loads see the full tree.
        try {
            open(enableProfile = false)
            // Waits until the stub has recorded at least one knowledgebase request, meaning the
            // empty tree was fetched.
            waitUntil { OkHttpClient().newCall(Request.Builder().url("https://my.vendor.example/stub/requests?path=/api/v3/campus/knowledgebase").build())
                .execute().use { JSONArray(it.body!!.string()) }.length() > 0 }
            // Twenty rounds of idling plus 50 ms sleeps, about one second, let that answer be
            // handled and cached before the next screen opens.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        } finally {
            resetStub()
        }
        // A fresh screen, now with the default data, must replace the cached empty tree with the
        // filled one.
        val activity = open(enableProfile = false)
        waitUntil { "Library catalogue" in activity.screen().shownTexts() }
    }
}
