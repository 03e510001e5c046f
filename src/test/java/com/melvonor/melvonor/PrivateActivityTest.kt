/*
 * Drives the signed-in PrivateActivity under Robolectric and checks where its nav controller lands
 * and what its views show. Each test calls signIn before start(), so the tokens and the profile
 * names are stored before the activity is built. The private extension properties reach three
 * things: the nav host's controller, the bottom navigation bar, and the settings preference
 * fragment, which is nested two fragment managers deep. Room writes, worker runs and token
 * refreshes finish asynchronously, so assertions on them poll through waitUntil. Navigation is
 * settled by idling the main looper.
 */
package com.melvonor.melvonor

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel
import com.melvonor.core.settings.presentation.SettingsFragment
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.notificationcenter.domain.model.NotificationCenterType
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.dashboard.utils.navargs.DashboardFragmentNavigator
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.configprovider.implementations.LibraryConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.OtherServicesConfigProvider
import com.melvonor.melvonor.configprovider.implementations.SettingsConfigProvider
import com.melvonor.melvonor.presentation.PrivateActivity
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import com.melvonor.messaging.data.datalocal.model.PayloadCache
import com.melvonor.planning.presentation.worker.PlanningWorker
import com.melvonor.testing.waitUntil
import com.melvonor.testing.withText
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.melvonor.core.R as CoreR
import com.melvonor.core.notificationcenter.data.datalocal.service.LocalServiceProvider as NotificationLocal
import com.melvonor.dashboard.R as DashboardR
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider as MessagingLocal

/** The signed-in shell: dashboard, terms gate, logout, notification centre and other services. */
@RunWith(RobolectricTestRunner::class)
class PrivateActivityTest {

    /**
     * Typed as SciencespoApplication so the tests can reach its workerManager and sessionManager.
     */
    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    /**
     * Wraps the same preferences that signIn writes and that the last test reads back the access
     * token from.
     */
    private val prefs = SharedPreferencesUtilsProvider(app)

    /** alice.martin signs in at the back end's stand-in, as LoginFragment and whoami leave her. */
    private fun signIn(termsAccepted: Boolean = true) {
        // blockingAwait returns only once the login call has completed, so the tokens are in place
        // before the activity is built.
        RepositoryProvider(app, LoginConfigProvider(app).loginConfig).loginTokenRepository.login("alice.martin").blockingAwait()
        // These two names are what the dashboard's full_name view shows as "Alice Martin" in the
        // first test.
        prefs.userSharedPreferenceUtils.firstname = "Alice"
        prefs.userSharedPreferenceUtils.lastname = "Martin"
        // Version code 1 counts as accepted terms. With termsAccepted = false it is left unset,
        // and the activity opens on the terms route, as the second test asserts.
        if (termsAccepted) prefs.cguSharedPreferenceUtils.setCguVersionCode(1)
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first
     * navigation exist when get() returns.
     */
    private fun start() = Robolectric.buildActivity(PrivateActivity::class.java).setup().get()
    private val PrivateActivity.navController get() = findNavController(CoreR.id.nav_host_fragment)
    private val PrivateActivity.tabs get() = findViewById<BottomNavigationView>(R.id.activity_private_nav_view)
    /**
     * Runs every task queued on the main looper, so pending navigation and fragment transactions
     * take effect before an assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Only works once settings is the current destination: the cast throws if the nav host's
     * primary fragment is anything else, and single() throws unless exactly one
     * SettingsPreferenceFragment is attached.
     */
    private fun PrivateActivity.settings() = (supportFragmentManager.findFragmentById(CoreR.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as SettingsFragment).childFragmentManager.fragments
        .filterIsInstance<SettingsPreferenceFragment>().single()

    /**
     * The dashboard shows the profile name, its pages and a badge that follows the stored
     * messages.
     */
    @Test
    fun opensTheDashboardWithTheProfileAndTheUnreadMessagesBadge() {
        signIn()
        // The message is written on the io scheduler, since Room refuses the main thread. It is
        // written before start(), so the messages page has it from its first load.
        Completable.fromAction {
            MessagingLocal.getMessagingLocalService(app).messagingDao().saveMessaging(
                MessagingCache(601, listOf(PayloadCache("en", "Library hours", "Open until 10pm", listOf())), "simple",
                    true, false, false, "", ZonedDateTime.now(), false, false, false, true)
            )
        }.subscribeOn(Schedulers.io()).blockingAwait()
        val activity = start()

        // Five tabs in this order. The Notifications tab at index 3 is the one the notification
        // centre test badges.
        assertEquals(listOf("Dashboard", "Planning", "Knowledge base", "Notifications", "Other services"),
            (0 until activity.tabs.menu.size()).map { activity.tabs.menu.getItem(it).title.toString() })
        assertEquals(DashboardFragmentNavigator.urlWithArgName, activity.navController.currentDestination?.route)
        val root = activity.window.decorView
        assertEquals("Alice Martin", root.findViewById<TextView>(DashboardR.id.full_name).text.toString())
        val pages = root.findViewById<TabLayout>(DashboardR.id.tab_layout)
        // Three dashboard pages. Index 1 is the messages page, whose badge should reach 1 for the
        // single stored message.
        assertEquals(3, pages.tabCount)
        waitUntil { pages.getTabAt(1)?.badge?.number == 1 }
        // the messages page lists the unread ones, under no Unread | All tabs
        pages.getTabAt(1)!!.select()
        waitUntil { root.withText("Library hours")?.isShown == true }
        // withText returns null when no view carries that text, so this asserts the "All" tab is
        // absent.
        assertEquals(null, root.withText("All"))
        // once none is left, the page's empty card says there is no unread message
        Completable.fromAction { MessagingLocal.getMessagingLocalService(app).messagingDao().deleteMessaging() }
            .subscribeOn(Schedulers.io()).blockingAwait()
        // Deleting every stored message switches the visible page to its empty card without a
        // reload, so the page follows the database.
        waitUntil { root.withText("No unread messages")?.isShown == true }
        // signed in, the profile and the planning are refreshed in the background too
        assertTrue(app.workerManager.periodicWorkRequestBuilders.containsKey(PlanningWorker::class.java.name))
    }

    @Test
    fun pendingTermsAreShownFirstAndLogoutReturnsToThePublicShell() {
        signIn(termsAccepted = false)
        val activity = start()
        // With no terms version stored, the start destination is the terms route instead of the
        // dashboard.
        assertEquals(CguFragmentNavigator.urlWithArgName, activity.navController.currentDestination?.route)

        // Navigating to the logout URI makes the activity start PublicActivity and end the
        // session. The idle lets that happen before the two checks.
        activity.navController.navigate(LoginConfigProvider.LOGOUT_URI)
        idle()
        assertEquals(PublicActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(app.sessionManager.isLogged())
    }

    @Test
    fun theNotificationCentreOpensAnEntryClearsAllAndTheBadgeCountsTheUnseen() {
        // Two unseen PLANNING entries are stored, at 1 000 ms and 2 000 ms, so the badge starts at
        // 2.
        signIn()
        val dao = NotificationLocal.getNotificationLocalService(app).notificationDao()
        runBlocking {
            dao.deleteAll() // the database outlives a test in this process
            dao.save(NotificationCenterModel(1, NotificationCenterType.PLANNING.ordinal, "[]", 1_000L, false))
            dao.save(NotificationCenterModel(2, NotificationCenterType.PLANNING.ordinal, "[]", 2_000L, false))
        }
        val activity = start()
        // Reads the badge of the fourth tab. A missing or hidden badge gives 0, so a cleared badge
        // and an absent one compare equal.
        val badge = { activity.tabs.getBadge(activity.tabs.menu.getItem(3).itemId)?.takeIf { it.isVisible }?.number ?: 0 }
        waitUntil { badge() == 2 }

        activity.tabs.selectedItemId = activity.tabs.menu.getItem(3).itemId
        val root = activity.window.decorView
        waitUntil { root.withText("Planning updated") != null }
        // The text view itself has no click listener. The walk climbs its parents to the first one
        // that has one, the entry's row, and throws if none does.
        generateSequence(root.withText("Planning updated")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitUntil { activity.navController.currentDestination?.route?.startsWith("planning_notification") == true }
        // Opening one entry marks it seen, so the unseen count drops from 2 to 1.
        waitUntil { badge() == 1 }

        activity.navController.popBackStack()
        idle()
        // After popping back to the centre, the options menu is rebuilt so that action_custom_0 is
        // present in the shadow's options menu before it is selected.
        activity.invalidateOptionsMenu()
        idle()
        // Selecting that item raises a confirmation dialog. Its positive button clears the centre.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, shadowOf(activity).optionsMenu.findItem(R.id.action_custom_0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { badge() == 0 }
        // A raw count over the notificationCenters table, run on the IO dispatcher, confirms the
        // rows are gone from the database and not only from the screen.
        assertEquals(0, runBlocking(Dispatchers.IO) {
            NotificationLocal.getNotificationLocalService(app).query("select * from notificationCenters", null).count
        })
    }

    /**
     * Each tile's destination is opened in turn, then the settings' terms entry.
     */
    @Test
    fun everyOtherServicesTileOpensItsFeatureAndTheSettingsOpenTheTerms() {
        signIn()
        val activity = start()
        OtherServicesConfigProvider(activity).navParameters.otherServicesListUi.filterNotNull().forEach { tile ->
            activity.navController.navigate(tile.destination)
            idle()
            // A destination carries its arguments while the route holds the pattern, so only the
            // part before the first '/' is compared.
            assertEquals(tile.destination.substringBefore('/'), activity.navController.currentDestination?.route?.substringBefore('/'))
        }
        // the last tile, the settings, opens the terms
        activity.settings().findPreference<Preference>("cgu")!!.performClick()
        idle()
        assertEquals(CguFragmentNavigator.urlWithArgName, activity.navController.currentDestination?.route)
    }

    @Test
    fun theSettingsDebugEntryInvalidatesTheTokensAndTheNextPrivateCallRefreshesThem() {
        signIn()
        val activity = start()
        // Opens settings first so settings() can find the preference fragment.
        activity.navController.navigate(SettingsConfigProvider(activity).generateUri())
        idle()
        activity.settings().findPreference<Preference>("invalidate_token")!!.performClick()
        assertEquals("- AccessToken invalidate", ShadowToast.getTextOfLatestToast())

        // Counts the oauth/refresh requests recorded at the /stub/requests endpoint; the endpoint
        // answers with a JSON array of requests.
        val refreshes = { JSONArray(OkHttpClient().newCall(Request.Builder()
            .url("https://api.vendor.example/stub/requests?path=oauth/refresh").build()).execute().use { it.body!!.string() }).length() }
        val before = refreshes()
        // Opening the library makes a private call with the invalidated token. Both waits then
        // expect a new refresh request and a stored access token that differs from the invalidated
        // value.
        activity.navController.navigate(LibraryConfigProvider(activity).generateUri())
        waitUntil { refreshes() > before }
        waitUntil { prefs.loginSharedPreferenceUtils.accessToken != "accessToken invalidate" }
    }
}
