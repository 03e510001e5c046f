/*
 * Starts PublicActivity under Robolectric in two states and checks the result. Signed out, it
 * checks the tabs, the periodic workers, a navigation URL passed as an extra, and the path from
 * the sign-in tab through the terms dialog to the login route. With a stored first name, it checks
 * that the activity hands over to PrivateActivity and finishes. The second test needs no login
 * call: setting the first name in the user preferences is all it does before building the
 * activity.
 */
package com.melvonor.melvonor

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvonor.core.worker.BaseWorkerManager
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.login.presentation.utils.navargs.LoginFragmentNavigator
import com.melvonor.login.presentation.worker.WhoAmIWorker
import com.melvonor.melvonor.configprovider.implementations.OtherServicesConfigProvider
import com.melvonor.melvonor.presentation.PrivateActivity
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.messaging.presentation.workers.MessagingReceiptWorker
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.otherservices.utils.navargs.OtherServicesNavigator
import com.melvonor.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.melvonor.core.R as CoreR

/** The signed-out shell, as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class PublicActivityTest {

    /**
     * Typed as SciencespoApplication for its workerManager.
     */
    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun signedOutStartShowsThePublicTabsStartsTheWorkersAndFollowsAWorkerUrl() {
        // The WORKER_NAVIGATE_URL extra carries the other services URI. The activity follows it
        // during setup, so the route checked below is the other services one.
        val intent = Intent(app, PublicActivity::class.java)
            .putExtra(BaseWorkerManager.WORKER_NAVIGATE_URL, OtherServicesConfigProvider(app).generateUri())
        val activity = Robolectric.buildActivity(PublicActivity::class.java, intent).setup().get()

        val tabs = activity.findViewById<BottomNavigationView>(R.id.activity_public_nav_view)
        // Three tabs; index 2, Sign in, is the one selected below.
        assertEquals(listOf("Knowledge base", "Other services", "Sign in"),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
        val navController = activity.findNavController(CoreR.id.nav_host_fragment)
        assertEquals(OtherServicesNavigator.urlWithArgName, navController.currentDestination?.route)
        // signed out, only the messaging retries run
        assertTrue(app.workerManager.periodicWorkRequestBuilders.containsKey(MessagingReceiptWorker::class.java.name))
        assertFalse(app.workerManager.periodicWorkRequestBuilders.containsKey(WhoAmIWorker::class.java.name))

        // the sign-in tab shows the terms first; accepting them (read to the end) opens the login screen
        tabs.selectedItemId = tabs.menu.getItem(2).itemId
        waitUntil { navController.currentDestination?.route == CguFragmentNavigator.urlWithArgName }
        // The terms appear as an AlertDialog. The cast fails if the latest dialog is of another
        // kind.
        val terms = ShadowDialog.getLatestDialog() as AlertDialog
        // AppCompat's own scroll view id inside the dialog; !! fails if the dialog has none.
        val scroll = terms.findViewById<NestedScrollView>(androidx.appcompat.R.id.scrollView)!!
        // Scrolls to the bottom edge of the scroll view's only child, that is, to the end of the
        // text.
        scroll.scrollTo(0, scroll.getChildAt(0).bottom)
        // what the next frame would do after a scroll (Robolectric draws no frame)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
        // Accepting after reading to the end is what lets the login route open.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { navController.currentDestination?.route == LoginFragmentNavigator.urlWithArgName }
    }

    @Test
    fun aSignedInStartHandsOverToThePrivateShell() {
        // No tokens are stored here; the first name alone leads the activity to hand over.
        SharedPreferencesUtilsProvider(app).userSharedPreferenceUtils.firstname = "Alice"
        val activity = Robolectric.buildActivity(PublicActivity::class.java).setup().get()

        // nextStartedActivity returns the intent the activity started. isFinishing shows the
        // public shell closes itself after the hand-over.
        assertEquals(PrivateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
