/*
 * Tests Google sign-in on the login route, through to a stored session or to a hidden loader. The
 * helper opens the route in a navigation host and taps the Google button. It then hands the
 * sign-in request a result built by hand, with or without an account. Server answers and profile
 * storage happen on other threads, so each test waits with until, which idles the main looper
 * between polls, and then asserts again. The successful test follows the server auth code through
 * the stored tokens and profile to the notification topics. The two failing tests check that the
 * loader is hidden and that no session exists.
 */
package com.melvonor.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.login.presentation.utils.navargs.LoginFragmentNavigator
import com.melvonor.login.utils.navargs.LoginFragmentParameters
import com.melvonor.login.utils.navargs.loginFeature
import com.melvonor.melvonor.R
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.appLoginConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    /**
     * The test's application, which exposes sessionManager and the school registration prefix used
     * in topic names.
     */
    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()

    // the values of the app's LoginConfigProvider
    private val loginConfig = appLoginConfig()

    /**
     * Idles the main looper and checks the condition up to 100 times, 100 ms apart (about 10 s).
     * It returns without failing on timeout, so each caller asserts the same condition afterwards.
     */
    private fun until(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
    }

    /** Opens the login route, taps the Google button and answers as the sign-in service would. */
    private fun signInWithServerAuthCode(code: String, status: Status = Status.RESULT_SUCCESS): NavHostTestActivity {
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            loginFeature("Sign in")
        }
        // The graph is set on the host's static fields before this call, which is when the
        // activity and its nav host are created.
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        activity.host.navController.navigate(
            LoginFragmentNavigator.generateUri(LoginFragmentParameters(loginConfig, R.drawable.logo_school))
        )
        shadowOf(Looper.getMainLooper()).idle()
        // the Google button is a frame around the button that takes the click
        activity.findViewById<ViewGroup>(com.melvonor.login.R.id.sign_in_button).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the first request is MainActivity's notification permission; then the Google sign-in
        val signIn = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        // The account is parsed from this JSON. serverAuthCode carries the code the test passes
        // in, which the app then exchanges, and expirationTime is one hour ahead in epoch seconds.
        val account = GoogleSignInAccount.zab(
            JSONObject()
                .put("id", "1").put("email", "student@campus.example").put("serverAuthCode", code)
                .put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                .put("obfuscatedIdentifier", "1").put("grantedScopes", org.json.JSONArray())
                .toString()
        )
        // The status always goes under googleSignInStatus, but the account is only added on
        // success, so the failing case returns a status with no account.
        shadowOf(activity).receiveResult(
            signIn.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInStatus", status).apply { if (status.isSuccess) putExtra("googleSignInAccount", account) }
        )
        return activity
    }

    @Test
    fun googleSignInExchangesTheCodeStoresTheSessionAndSubscribesTopics() {
        signInWithServerAuthCode("alice.martin")
        val prefs = SharedPreferencesUtilsProvider(app)
        // The first name is only stored after the code exchange and the profile fetch have both
        // finished.
        until { prefs.userSharedPreferenceUtils.firstname.isNotEmpty() }

        assertEquals("Alice", prefs.userSharedPreferenceUtils.firstname)
        assertTrue(prefs.loginSharedPreferenceUtils.accessToken.isNotEmpty())
        assertTrue(app.sessionManager.isLogged())
        // The topic is the school registration prefix followed by -L2-A, which comes from the
        // stub's profile for this student. It is polled on its own because the subscription can
        // end after the profile is stored.
        until { prefs.fcmSharedPreferenceUtils.fcmGroup.contains("${app.firebaseSchoolRegistration}-L2-A") }
        assertTrue(prefs.fcmSharedPreferenceUtils.fcmGroup.contains("${app.firebaseSchoolRegistration}-L2-A"))
    }

    @Test
    fun aRefusedCodeLeavesTheUserSignedOut() {
        // The stub refuses this code, so the exchange fails after Google sign-in has succeeded.
        val activity = signInWithServerAuthCode("nobody:123")
        val loader = activity.findViewById<View>(com.melvonor.login.R.id.loader)
        until { loader.visibility != View.VISIBLE }
        assertNotEquals(View.VISIBLE, loader.visibility)
        assertFalse(app.sessionManager.isLogged())
    }

    @Test
    fun aFailedGoogleSignInHidesTheLoader() {
        // With NETWORK_ERROR no account is returned, so there is no code to exchange and the
        // loader has to hide on the failed status alone.
        val activity = signInWithServerAuthCode("alice.martin", Status(CommonStatusCodes.NETWORK_ERROR))
        val loader = activity.findViewById<View>(com.melvonor.login.R.id.loader)
        until { loader.visibility != View.VISIBLE }
        assertNotEquals(View.VISIBLE, loader.visibility)
        assertFalse(app.sessionManager.isLogged())
    }
}
