/*
 * Checks that logout clears the session tokens, drops the accepted terms version and subscribes
 * the device to the prospects' topic group. The session is set up by writing the preferences
 * directly, with no login call.
 */
package com.melvonor.login

import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.melvonor.SciencespoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logoutClearsTheSessionAndTermsAndResubscribesProspects() {
        val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
        val prefs = SharedPreferencesUtilsProvider(app)
        // A first name and both tokens are enough for isLogged to report true, as the assertion
        // below checks.
        prefs.userSharedPreferenceUtils.firstname = "Alice"
        prefs.loginSharedPreferenceUtils.accessToken = "access"
        prefs.loginSharedPreferenceUtils.idToken = "id"
        prefs.cguSharedPreferenceUtils.setCguVersionCode(1)
        assertTrue(app.sessionManager.isLogged())

        app.sessionManager.logout()

        assertFalse(app.sessionManager.isLogged())
        assertEquals("", prefs.loginSharedPreferenceUtils.accessToken)
        // Only checks that version 1 is gone, not which value replaces it.
        assertNotEquals(1, prefs.cguSharedPreferenceUtils.getCguVersionCode())
        assertTrue(prefs.fcmSharedPreferenceUtils.fcmGroup.contains(app.firebaseProspectRegistration))
    }
}
