/*
 * Tests the 401 path of the who-am-I client. A login through the login repository stores tokens,
 * then the stub's expire hook invalidates every access token it has issued. The next profile call
 * must then either refresh the access token and retry, or fail with 401 when the refresh token is
 * refused. The profile repository is built with the login module's refresh repository, so both
 * share the tokens kept in the login preferences.
 */
package com.melvonor.login

import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.testing.appLoginConfig
import com.melvonor.whoami.data.repositories.RepositoryProvider as WhoAmIRepositoryProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val app: SciencespoApplication = ApplicationProvider.getApplicationContext()
    private val loginConfig = appLoginConfig()
    private val logins = RepositoryProvider(app, loginConfig)

    /** The stand-in's test hook: every access token it gave expires now. */
    private fun expireAccessTokens() {
        // Posts an empty body, and closes the response so that the connection is released.
        OkHttpClient().newCall(
            Request.Builder().url("https://api.vendor.example/stub/expire").post(ByteArray(0).toRequestBody()).build()
        ).execute().close()
    }

    /**
     * Passes the login module's refresh repository so the who-am-I client can get new tokens;
     * blockingGet rethrows any failure, which is what the second test catches.
     */
    private fun whoami() = WhoAmIRepositoryProvider(
        app,
        RemoteConfigObject("https://api.vendor.example/campus/", "whoami", 0),
        logins.loginRefreshTokenRepository as RefreshTokenRepository
    ).whoAmIRepository.getWhoAmI().blockingGet()

    @Test
    fun anExpiredTokenIsRefreshedOnce401AndTheCallRetried() {
        logins.loginTokenRepository.login("alice.martin").blockingAwait()
        val prefs = SharedPreferencesUtilsProvider(app).loginSharedPreferenceUtils
        val firstAccess = prefs.accessToken
        expireAccessTokens()

        assertEquals("Alice", whoami().firstname)
        // A different stored access token shows the refresh wrote a new one before the retried
        // call succeeded.
        assertNotEquals(firstAccess, prefs.accessToken)
    }

    @Test
    fun aRefusedRefreshEndsIn401() {
        logins.loginTokenRepository.login("alice.martin").blockingAwait()
        // The stub does not accept this refresh token, so the refresh fails and the original 401
        // reaches the caller.
        SharedPreferencesUtilsProvider(app).loginSharedPreferenceUtils.refreshToken = "revoked"
        expireAccessTokens()

        val error = runCatching { whoami() }.exceptionOrNull()
        assertEquals(401, (error as HttpException).code())
    }
}
