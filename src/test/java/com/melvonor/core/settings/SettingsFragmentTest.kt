/*
 * Opens the settings feature on its own in a NavHostTestActivity and inspects the screen after
 * idling Robolectric's main looper. openSettings sets the test activity's start route and graph,
 * which must be set before the activity is built. settings() then reaches the SettingsFragment as
 * the nav host's primary fragment. One test checks the preference keys, the licences dialog, the
 * version line and the hidden logout button with no user stored. The other stores a first name,
 * confirms logout and expects the logout route.
 */
package com.melvonor.core.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.R
import com.melvonor.core.settings.presentation.SettingsFragment
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.utils.navargs.SettingsFragmentNavigator
import com.melvonor.core.settings.utils.navargs.SettingsFragmentParameters
import com.melvonor.core.settings.utils.navargs.settingsFeature
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.testing.NavHostTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private fun openSettings(): NavHostTestActivity {
        NavHostTestActivity.startDestination = SettingsFragmentNavigator.urlWithArgName
        NavHostTestActivity.graph = {
            settingsFeature(
                label = "Settings",
                defaultValue = SettingsFragmentParameters("debug", emptyList(), "logout"),
                logoutUri = "logout"
            )
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        // Idling lets the navigation and fragment transactions posted during setup run before the
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun NavHostTestActivity.settings() =
        host.childFragmentManager.primaryNavigationFragment as SettingsFragment

    @Test
    fun showsPreferencesAndVersionAndHidesLogoutWhenSignedOut() {
        val activity = openSettings()
        val settings = activity.settings()
        // single() fails the test unless exactly one preference fragment is attached.
        val preferences = settings.childFragmentManager.fragments.filterIsInstance<SettingsPreferenceFragment>().single()
        listOf("notification_key", "dark_mode", "open_source_licenses").forEach {
            // The key doubles as the assertion message, so a failure names the missing preference.
            assertNotNull(it, preferences.findPreference(it))
        }
        // the licences page, from the app's assets
        preferences.findPreference<Preference>("open_source_licenses")!!.performClick()
        val licences = ShadowDialog.getLatestDialog() as AlertDialog
        // Only one library name is looked for in the licences text, not the whole text.
        assertTrue(licences.findViewById<TextView>(android.R.id.message)!!.text.contains("Retrofit"))
        val root = settings.requireView()
        // Version name, the label passed in the parameters, then the version code in brackets.
        assertEquals("1.0.0 debug (1)", root.findViewById<TextView>(R.id.settings_version_name_and_code).text.toString())
        // GONE rather than INVISIBLE when no user is stored.
        assertEquals(View.GONE, root.findViewById<View>(R.id.settings_logout_button).visibility)
    }

    @Test
    fun logoutAsksForConfirmationThenNavigatesToLogout() {
        // Storing a first name before the screen opens is what makes the logout button usable in
        // this test.
        SharedPreferencesUtilsProvider(ApplicationProvider.getApplicationContext()).userSharedPreferenceUtils.firstname = "Alice"
        val activity = openSettings()
        activity.settings().requireView().findViewById<View>(R.id.settings_logout_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button confirms; navigation is posted, hence the idle before the route is
        // checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("logout", activity.host.navController.currentDestination?.route)
    }
}
