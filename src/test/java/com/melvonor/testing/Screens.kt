package com.melvonor.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.melvonor.BuildConfig
import ly.count.android.sdk.Countly
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (answers of the back end's stand-in arrive on other threads). */
fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Runs the main looper until [read] answers, for about five seconds, and gives its answer. */
fun <T> eventually(read: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(50)
    }
    return checkNotNull(read())
}

/** Every text view's text under [this], shown or not, in layout order. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown text views under [view], in layout order. */
fun View.shownTexts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** The view under [this] showing exactly [text]. */
fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The login settings the app's LoginConfigProvider gives every feature. */
fun appLoginConfig() = LoginConfig(
    tokenPrefixUrl = "https://api.vendor.example/campus/",
    userPrefixUrl = "https://api.vendor.example/campus/",
    accessTokenPath = "oauth/token",
    refreshTokenPath = "oauth/refresh",
    preRegisterPort = 0,
    workerClientId = "campus",
    googleClientId = "YOUR_GOOGLE_CLIENT_ID",
    googleScopes = BuildConfig.SCOPES.toList(),
    userInfoPath = "whoami",
)

/** Reloads the back end's stand-in, [files] (JSON) standing for those of its data folder until the next reset. */
fun resetStub(files: String = "") = OkHttpClient().newCall(
    Request.Builder().url("https://api.vendor.example/stub/reset").post(files.toRequestBody()).build()
).execute().close()

/** Countly's queues, events then requests, as one text; the SDK keeps them private */
fun countlyQueued(): String {
    val store = Countly::class.java.getDeclaredField("countlyStore")
        .apply { isAccessible = true }.get(Countly.sharedInstance())
    return listOf("getEvents", "getRequests")
        .flatMap { (store.javaClass.getMethod(it).invoke(store) as Array<*>).toList() }.joinToString()
}
