/*
 * Exercises RemoteServiceProvider under Robolectric, sending real OkHttp calls to the stub host
 * and then reading back what the stub recorded. The first test signs in with tokens taken from the
 * stub and checks cached and cache-only reads and the 304 for a duplicate GET in flight. It then
 * inspects the headers of the one request the stub saw. The second test checks that a GET
 * differing only in its profile header is not treated as a duplicate. Sign-in state sits in a
 * singleton preference object, so it is cleared after each test.
 */
package com.melvonor.core.data

import androidx.test.core.app.ApplicationProvider
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.sharedpreference.GlobalSharedPreferencesUtils
import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import io.reactivex.Single
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/** Core's HTTP layer against the back end's stand-in (stubs/BackendStub.java), as a feature uses it. */
@RunWith(RobolectricTestRunner::class)
class RemoteServiceProviderTest {

    /**
     * Path and headers are parameters, so the test drives exactly the URL and headers held in a
     * RemoteConfigObject, as a feature would.
     */
    interface KnowledgebaseService {
        @GET("{path}")
        fun list(@Path("path") path: String, @HeaderMap headers: Map<String, String>): Single<Response<List<Map<String, Any?>>>>
    }

    private val app: BaseApplication = ApplicationProvider.getApplicationContext()

    /**
     * A plain OkHttpClient talks to the stub directly, bypassing the provider's interceptors and
     * cache. Passing a form body turns the call into a POST, otherwise it is a GET, and the body
     * is read inside use so the response gets closed.
     */
    private fun stub(path: String, post: FormBody? = null): String = OkHttpClient().newCall(
        Request.Builder().url("https://api.vendor.example/$path").apply { post?.let { post(it) } }.build()
    ).execute().use { it.body!!.string() }

    // the login preferences are a singleton that outlives this test's application
    @After
    fun signOut() = LoginSharedPreferencesUtils.getInstance(app).clear()

    @Test
    fun signedInGetSendsItsHeadersIsCachedWithinMaxStaleAndADuplicateInFlightGets304() {
        // Resets the stub first so that the recorded-request count checked at the end covers only
        // this test's calls.
        stub("stub/reset", FormBody.Builder().build())
        // The token endpoint takes a form code and answers with JSON holding access_token and
        // id_token, both reused below.
        val tokens = JSONObject(stub("campus/oauth/token", FormBody.Builder().add("code", "alice.martin").build()))
        LoginSharedPreferencesUtils.getInstance(app).apply {
            accessToken = tokens.getString("access_token")
            idToken = tokens.getString("id_token")
            login = "alice.martin"
        }
        // The 60_000 value is the max-stale window that the second call stays inside; the extra
        // profile header goes out with every call.
        val config = RemoteConfigObject("https://my.vendor.example/api/v3/campus/", "knowledgebase", 60_000,
            mapOf("X-Melvonor-ProfilesID" to "p-student"))
        // No refresh is expected in this test; this repository only fills the required parameter.
        val noRefresh = object : RefreshTokenRepository { override fun getTokenLogin() = TokenObject("", "") }
        // false gives the network client; the later client built with true is the cache-only one.
        val service = RemoteServiceProvider.getRemoteService<KnowledgebaseService>(app, config, false, noRefresh)

        // Only this first call is expected to reach the stub; the equal GETs after it are answered
        // locally.
        val first = service.list(config.path, config.headers).blockingGet().body()!!
        assertTrue(first.isNotEmpty())
        // within maxStale the answer comes from the cache; the cache-only client reads it offline
        assertEquals(first, service.list(config.path, config.headers).blockingGet().body())
        val offline = RemoteServiceProvider.getRemoteService<KnowledgebaseService>(app, config, true, noRefresh)
        assertEquals(first, offline.list(config.path, config.headers).blockingGet().body())

        // the same GET while one is still running gets a 304 without a call
        val release = CountDownLatch(1)
        val done = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // Holds a raw call open through the same provider-built client: onResponse signals
        // answered, then blocks on release. The service call below therefore runs while this one
        // is still in flight.
        RemoteServiceProvider.getOkHttpClient(app, config, false, noRefresh)
            .newCall(Request.Builder().url(config.url + config.path).headers(config.headers.toHeaders()).build())
            .enqueue(object : Callback {
                // Counting both latches down on failure keeps the awaits below from blocking
                // forever if the call errors.
                override fun onFailure(call: Call, e: IOException) {
                    answered.countDown()
                    done.countDown()
                }
                override fun onResponse(call: Call, response: okhttp3.Response) {
                    // The response is closed before blocking, so the callback thread waits without
                    // holding the connection.
                    response.close()
                    answered.countDown()
                    release.await()
                    done.countDown()
                }
            })
        answered.await()
        // code() reads the status of the Retrofit response; the body of the 304 is not checked.
        assertEquals(304, service.list(config.path, config.headers).blockingGet().code())
        // Releasing, then waiting on done, lets the callback finish before the recorded requests
        // are read.
        release.countDown()
        done.await()

        // A count of 1 on the knowledgebase path shows that every call after the first was
        // answered without reaching the stub.
        val sent = JSONArray(stub("stub/requests?path=/api/v3/campus/knowledgebase"))
        assertEquals(1, sent.length())
        val headers = sent.getJSONObject(0).getJSONObject("headers")
        // The stub records header names in lower case. The correlation id must match the app's
        // stored UUID, and the language must match the default locale.
        assertEquals(GlobalSharedPreferencesUtils(app).getUuid(), headers.getString("x-correlation-id"))
        assertEquals(Locale.getDefault().language, headers.getString("accept-language"))
        // The access token goes out twice, once as a Bearer authorization and once in its own
        // header, beside the id token and login.
        assertEquals("Bearer " + tokens.getString("access_token"), headers.getString("authorization"))
        assertEquals(tokens.getString("access_token"), headers.getString("x-melvonor-token"))
        assertEquals(tokens.getString("id_token"), headers.getString("x-melvonor-idtoken"))
        assertEquals("alice.martin", headers.getString("x-melvonor-id"))
        // The header from the config arrives unchanged.
        assertEquals("p-student", headers.getString("x-melvonor-profilesid"))
    }

    @Test
    fun aGetForAnotherProfileWhileOneIsInFlightIsAnswered() {
        // With 0 instead of 60_000 here, the profile test below cannot be answered from an earlier
        // cached body.
        val config = RemoteConfigObject("https://my.vendor.example/api/v3/campus/", "knowledgebase", 0,
            mapOf("X-Melvonor-ProfilesID" to "p-student"))
        val noRefresh = object : RefreshTokenRepository { override fun getTokenLogin() = TokenObject("", "") }
        val release = CountDownLatch(1)
        val answered = CountDownLatch(1)
        // Same holding pattern as the first test, except the latch is released only after the
        // other call returns, so that call overlaps this one.
        RemoteServiceProvider.getOkHttpClient(app, config, false, noRefresh)
            .newCall(Request.Builder().url(config.url + config.path).headers(config.headers.toHeaders()).build())
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = answered.countDown()
                override fun onResponse(call: Call, response: okhttp3.Response) {
                    response.close()
                    answered.countDown()
                    release.await()
                }
            })
        answered.await()
        val service = RemoteServiceProvider.getRemoteService<KnowledgebaseService>(app, config, false, noRefresh)
        // Only the profile header differs, and that must be enough for a real 200 answer; a 304
        // would fail the code check.
        val other = service.list(config.path, mapOf("X-Melvonor-ProfilesID" to "p-intl")).blockingGet()
        release.countDown()
        assertEquals(200, other.code())
        assertTrue(other.body()!!.isNotEmpty())
    }
}
