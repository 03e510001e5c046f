/*
 * Builds Retrofit services on OkHttp clients that all come from one shared base client.
 * getBaseRemoteService adds a correlation id, language, header logging and blank-header cleanup.
 * getRemoteService also adds a per-folder disk cache, session headers, a cache rule picked by
 * isCache and an authenticator, and outside cache mode it adds a guard against duplicate in-flight
 * GETs. Interceptors run in the order they are added: the recorder inherited from the base client
 * is outermost, and the cleaner is last before the network. The caches map and the proceedingCalls
 * set live on the object, so every client built here shares them.
 */
package com.melvonor.core.data

import android.content.Context
import com.melvonor.core.eventrecorder.EventRecorderProvider
import com.melvonor.core.extensions.bearer
import com.melvonor.core.extensions.baseApplication
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.sharedpreference.GlobalSharedPreferencesUtils
import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Collections
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object RemoteServiceProvider {

    const val HEADER_MELVONOR_TOKEN = "X-Melvonor-Token"
    const val HEADER_MELVONOR_ID_TOKEN = "X-Melvonor-IdToken"
    const val HEADER_MELVONOR_ID = "X-Melvonor-Id"
    const val HEADER_MELVONOR_TIMESTAMP = "X-Melvonor-Timestamp"
    const val HEADER_MELVONOR_URL = "X-Melvonor-Url"
    const val HEADER_AUTHORIZATION = "Authorization"

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the limit for each cache folder, not for all of them
     * together.
     */
    const val CACHE_SIZE: Long = 5 * 1024 * 1024L

    private const val LANGUAGE_KEY = "Accept-Language"
    private const val HEADER_CORRELATION_KEY = "X-Correlation-ID"

    private const val TAG = "RemoteServiceProvider"

    private val httpCallRecorder = EventRecorderProvider.getHttpCallRecorder()

    /**
     * Every client here comes from this one through newBuilder, so they all share its connection
     * pool.
     */
    private val okHttpClientBase: OkHttpClient = OkHttpClient.Builder().build()

    // One Cache per folder: OkHttp allows a single Cache on a directory, and the cache-only client
    // must see what the network client stored there.
    private val caches = ConcurrentHashMap<String, Cache>()

    // Calls let through the duplicate check; weak, so finished calls drop out.
    private val proceedingCalls = Collections.newSetFromMap(WeakHashMap<Call, Boolean>())

    /**
     * This client has no disk cache, session headers or authenticator; a new Retrofit and client
     * are built on each call, and T must be a Retrofit service interface.
     */
    inline fun <reified T: Any> getBaseRemoteService(context: Context, url: String): T {

        val retrofit = Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(
                        okHttpClient.newBuilder()
                                .addInterceptor(getUuidInterceptor(context))
                                .addInterceptor(getLanguageInterceptor())
                                .addInterceptor(getLoggingInterceptor())
                                .addInterceptor(getCleanerHeaderInterceptor())
                                .build()
                )
                .build()

        return retrofit.create(T::class.java)
    }

    /**
     * Builds a new Retrofit on every call; the cache folder, the cache rules and the duplicate
     * guard all follow config and isCache through getOkHttpClient.
     */
    inline fun <reified T : Any> getRemoteService(context: Context, config: RemoteConfigObject, isCache: Boolean?, refreshToken: RefreshTokenRepository): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(getOkHttpClient(context, config, isCache, refreshToken))
            .build()

        return retrofit.create(T::class.java)
    }

    /**
     * Built on first use; each one-minute timeout covers one phase. The recorder added here with
     * false is inherited by every derived client, so it records their calls too.
     */
    val okHttpClient: OkHttpClient by lazy {
        okHttpClientBase.newBuilder()
                .connectTimeout(1L, TimeUnit.MINUTES)
                .readTimeout(1L, TimeUnit.MINUTES)
                .writeTimeout(1L, TimeUnit.MINUTES)
                .addInterceptor(getRecorderEventResponseInterceptor(false))
                .build()
    }

    fun getOkHttpClient(context: Context, config: RemoteConfigObject, isCache: Boolean?, refreshToken: RefreshTokenRepository): OkHttpClient {

        // The cache folder is cacheDir/<cacheDirName>/<config.path>, so configs with the same path
        // share the one Cache held in caches.
        val file = File(context.cacheDir, context.requireBaseSessionManager().cacheDirName + "/" + config.path)
        val loginSharedPreferencesUtils = LoginSharedPreferencesUtils.getInstance(context)

        // These values are read once, when the client is built, and passed to the authenticator.
        // Later token changes reach this map only if the client is built again, while
        // getTokenInterceptor reads the preferences on every request.
        val headers = mapOf(
                (if(config.url.contains("portal.example")) HEADER_AUTHORIZATION else HEADER_AUTHORIZATION) to Credentials.bearer(loginSharedPreferencesUtils.accessToken),
                (if(config.url.contains("portal.example")) HEADER_MELVONOR_TOKEN else HEADER_MELVONOR_TOKEN) to loginSharedPreferencesUtils.accessToken,
                (if(config.url.contains("portal.example")) HEADER_MELVONOR_ID else HEADER_MELVONOR_ID) to loginSharedPreferencesUtils.login,
                (if(config.url.contains("portal.example")) HEADER_MELVONOR_ID_TOKEN else HEADER_MELVONOR_ID_TOKEN) to loginSharedPreferencesUtils.idToken
            )

        // okHttpClient here is the lazy property, not the local declared below; newBuilder keeps
        // its timeouts and its recorder interceptor.
        val builder = okHttpClient.newBuilder()
            .cache(caches.computeIfAbsent(file.path) { Cache(file, CACHE_SIZE) })
            .addInterceptor(getTokenInterceptor(context))

        // With FORCE_CACHE, OkHttp never goes to the network: it returns a stored response, or a
        // 504 if none is usable.
        if (isCache == true) {
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .removeHeader("Pragma")
                        .build()

                    return chain.proceed(request)
                }
            })
        } else {
            // Both limits take config.maxStale cut to whole seconds: 90000 ms gives max-age=90 and
            // max-stale=90, while anything under 1000 ms gives 0, so a stored response cannot be
            // served without the network.
            val cacheControl = CacheControl.Builder()
                .maxAge(config.maxStale,TimeUnit.MILLISECONDS)
                .maxStale(config.maxStale,TimeUnit.MILLISECONDS)
                .build()

            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                        .newBuilder()
                        .cacheControl(cacheControl)
                        .removeHeader("Pragma")
                        .build()

                    return chain.proceed(request)
                }
            })
        }

        if (isCache != true) {
            // The application dispatcher is shared by every such client, so runningCalls below
            // sees calls from all of them; the cast throws ClassCastException if the application
            // is not a BaseApplication.
            builder.dispatcher((context.applicationContext as BaseApplication).dispatcher)
            // Answers a duplicate in-flight GET on the same resource with a 304 instead of calling again
            builder.addInterceptor(object: Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val dispatcher = (context.applicationContext as BaseApplication).dispatcher

                    // current is the call's original request, so URL and headers are compared as
                    // they were before any interceptor changed them.
                    val current = chain.call().request()

                    // Of identical calls running together, only the first to get here proceeds; the
                    // others get the 304 while it is still running.
                    val inFlight = synchronized(proceedingCalls) {
                        val calls: List<Call> = dispatcher.runningCalls()

                        // A match needs a GET whose URL string is exactly config.url + config.path
                        // (a base ending in / plus path items, with no query), with equal URL and
                        // identical headers. Every other request finds no match, so it proceeds
                        // and is registered.
                        val sameCalls = calls.filter { it !== chain.call() && it in proceedingCalls && it.request().method == "GET" && current.method == "GET" && current.url.toString() == config.url + config.path && it.request().url == current.url && it.request().headers == current.headers }

                        // True when a match exists; otherwise this call registers itself inside
                        // the lock, so of two identical calls only one can pass.
                        sameCalls.isNotEmpty().also { if (!it) proceedingCalls.add(chain.call()) }
                    }

                    // The 304 is built locally with an empty body. Retrofit treats codes outside
                    // 200–299 as unsuccessful, so the duplicate caller gets an error response, and
                    // the base recorder counts it as a cache call because it has no
                    // networkResponse.
                    return if (inFlight) {
                        return Response.Builder()
                            .code(HttpURLConnection.HTTP_NOT_MODIFIED)
                            .body("".toResponseBody(null))
                            .protocol(Protocol.HTTP_2)
                            .message("Call already in progress")
                            .request(chain.request())
                            .build()
                    } else {
                        chain.proceed(chain.request())
                    }
                }
            })
        }

        // This local var shadows the okHttpClient property. Logging is added before the cleaner,
        // so logged requests still show blank headers that the cleaner later removes; OkHttp
        // consults the authenticator on 401 responses.
        var okHttpClient = builder.addInterceptor(getUuidInterceptor(context))
            .addInterceptor(getLanguageInterceptor())
            .addInterceptor(getLoggingInterceptor())
            .addInterceptor(getCleanerHeaderInterceptor())
            .authenticator(RemoteServiceAuthenticator.getInstance(headers, refreshToken))

        // With null or false the recorder is not added again, and only the one from the shared base client
        // records the call.
        if (isCache == true) {
            okHttpClient = okHttpClient.addInterceptor(getRecorderEventResponseInterceptor(isCache))
        }

        return okHttpClient.build()
    }

    /**
     * Sets X-Correlation-ID on every request, replacing any earlier value; the id is read through
     * a new GlobalSharedPreferencesUtils each time.
     */
    fun getUuidInterceptor(context: Context): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            builder.header(HEADER_CORRELATION_KEY, GlobalSharedPreferencesUtils(context).getUuid())
            chain.proceed(builder.build())
        }
    }

    /**
     * Adds session headers only while isLogged() holds, reading them from preferences on each
     * request. The application's custom headers are applied last, so one with the same name
     * replaces a value set above; a null baseApplication skips them.
     */
    private fun getTokenInterceptor(context: Context) =
        Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()

            context.requireBaseSessionManager().let { sessionManager ->
                if (sessionManager.isLogged()) {
                    val loginSharedPreferencesUtils = LoginSharedPreferencesUtils.getInstance(context)

                    builder.header(HEADER_AUTHORIZATION, Credentials.bearer(loginSharedPreferencesUtils.accessToken))

                    builder.header(HEADER_MELVONOR_TOKEN, loginSharedPreferencesUtils.accessToken)

                    builder.header(HEADER_MELVONOR_ID_TOKEN, loginSharedPreferencesUtils.idToken)

                    builder.header(HEADER_MELVONOR_ID, loginSharedPreferencesUtils.login)

                    context.baseApplication?.customHeaders(chain.request().url.toUrl().toString())?.forEach {
                        builder.header(it.key, it.value)
                    }

                }
            }

            chain.proceed(builder.build())
        }

    /**
     * With isCache true the response passes through unrecorded. Otherwise a response with a
     * networkResponse, a server-revalidated cache hit included, counts as remote, and one without
     * it, such as a FORCE_CACHE 504 or the locally built 304, counts as cache.
     */
    fun getRecorderEventResponseInterceptor(isCache: Boolean) =
        Interceptor { chain ->

            val originalRequest = chain.request()

            // Do network call(okhttp call)
            val response = chain.proceed(originalRequest)

            if (!isCache) {
                // encodedPath leaves out the host and the query, so /items?page=2 is recorded as
                // /items.
                val path = originalRequest.url.encodedPath

                response.networkResponse?.let {
                    // means response was from network
                    httpCallRecorder.recordRemoteHttpCall(path)
                } ?: httpCallRecorder.recordCacheHttpCall(path) // means response may have been from cache
            }

            // return response
            response
        }

    fun getLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // HEADERS logs request and response headers without bodies. The listed headers are masked,
            // X-Melvonor-Id among them.
            level = HttpLoggingInterceptor.Level.HEADERS
            // Keep credentials out of the logs
            redactHeader(HEADER_AUTHORIZATION)
            redactHeader(HEADER_MELVONOR_TOKEN)
            redactHeader(HEADER_MELVONOR_ID_TOKEN)
            redactHeader(HEADER_MELVONOR_ID)
        }
    }

    /**
     * Keeps only headers whose value is blank and removes them by name. removeHeader drops every
     * header with that name, so a non-blank header sharing the name goes too. An empty idToken,
     * for example, removes X-Melvonor-IdToken.
     */
    fun getCleanerHeaderInterceptor(): Interceptor =
        Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()

            originalRequest.headers
                .filterNot { it.second.isNotBlank() }
                .map { it.first }
                .forEach {
                    builder.removeHeader(it)
                }

            chain.proceed(builder.build())
        }

    fun getLanguageInterceptor(): Interceptor {
        return Interceptor { chain ->
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()
            // Only the language code is sent, e.g. en for en_US, read from the default locale on
            // each request.
            val language = Locale.getDefault().language
            builder.header(LANGUAGE_KEY, language)
            chain.proceed(builder.build())
        }
    }
}
