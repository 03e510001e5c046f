/*
 * Tests the terms dialog of the cgu feature, reached by navigation from a placeholder start route
 * or through CguActivity built from its PendingIntent. openTerms builds a graph with empty
 * fragments for the start and logout routes, navigates to the terms URI and returns the latest
 * dialog. scrollToTheEnd reproduces the scroll notification that unlocks the accept button.
 * Accepting stores version code 1 and returns to start, or finishes CguActivity; declining goes to
 * the logout route.
 */
package com.melvonor.feature.cgu

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.feature.cgu.presentation.settings.implementation.CguActivity
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.feature.cgu.utils.navargs.CguFragmentParameters
import com.melvonor.feature.cgu.utils.navargs.cguFragment
import com.melvonor.melvonor.R
import com.melvonor.testing.NavHostTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CguFragmentTest {

    /**
     * With goToLoginOnRefuse set, the logout route is where a decline leads; the two string
     * resources supply the terms text and its version.
     */
    private val params = CguFragmentParameters(
        cguRef = R.string.cgu_text,
        cguVersionRef = R.string.cgu_version,
        goToLoginOnRefuse = true,
        logoutActionDestinationRoute = "logout"
    )

    private fun openTerms(): Pair<NavHostTestActivity, AlertDialog> {
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            fragment<Fragment>("logout")
            cguFragment("Terms", params)
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        // Navigating after setup leaves start underneath the terms destination, which is where
        // accepting returns.
        activity.host.navController.navigate(CguFragmentNavigator.generateUri(params))
        shadowOf(Looper.getMainLooper()).idle()
        // The latest dialog Robolectric recorded is taken to be the terms, so nothing else may
        // show a dialog during setup.
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun scrollToTheEnd(dialog: AlertDialog) {
        val scroll = dialog.findViewById<NestedScrollView>(androidx.appcompat.R.id.scrollView)!!
        // Scrolling to the first child's bottom reaches the end of the text whatever its length.
        scroll.scrollTo(0, scroll.getChildAt(0).bottom)
        // what the next frame would do after a scroll (Robolectric draws no frame)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(scroll.viewTreeObserver)
    }

    @Test
    fun acceptUnlocksAtTheEndOfTheTextAndStoresTheVersion() {
        val (activity, dialog) = openTerms()
        val accept = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Accept starts disabled because the text has not been scrolled through.
        assertFalse(accept.isEnabled)

        scrollToTheEnd(dialog)
        assertTrue(accept.isEnabled)

        accept.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = SharedPreferencesUtilsProvider(ApplicationProvider.getApplicationContext())
        assertEquals(1, prefs.cguSharedPreferenceUtils.getCguVersionCode())
        // Once accepted, the terms destination is gone and start is the current route again.
        assertEquals("start", activity.host.navController.currentDestination?.route)
    }

    @Test
    fun declineGoesToTheLogoutRoute() {
        val (activity, dialog) = openTerms()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("logout", activity.host.navController.currentDestination?.route)
    }

    @Test
    fun theTermsNotificationOpensTheTermsAndAcceptClosesThem() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // savedIntent is the intent wrapped in the PendingIntent, so the activity starts exactly
        // as firing it would.
        val intent = shadowOf(CguActivity.getPendingIntent(app, params)).savedIntent
        val activity = Robolectric.buildActivity(CguActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        scrollToTheEnd(dialog)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, SharedPreferencesUtilsProvider(app).cguSharedPreferenceUtils.getCguVersionCode())
        // In the activity path, accepting finishes CguActivity instead of navigating.
        assertTrue(activity.isFinishing)
    }
}
