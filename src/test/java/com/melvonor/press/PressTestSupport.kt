package com.melvonor.press

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.melvonor.BuildConfig
import com.melvonor.press.presentation.models.PressArgsType
import com.melvonor.press.presentation.models.PressType
import com.melvonor.press.utils.navargs.PressFragmentNavigator
import com.melvonor.press.utils.navargs.PressFragmentParameters
import com.melvonor.press.utils.navargs.pressFragment
import com.melvonor.testing.NavHostTestActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers for the news/events/press, library and social screens against the back end's stand-in. */

/** The login settings LoginConfigProvider gives every feature. */
internal fun campusLoginConfig() = LoginConfig(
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

/** A press tab as NewsConfigProvider builds it (base https://api.vendor.example/campus/). */
internal fun pressTab(path: String, label: String, type: PressType) = PressArgsType(
    RemoteConfigObject("https://api.vendor.example/campus/", path, 0), campusLoginConfig(), label, type
)

/** Starts a host whose graph holds a blank start and [graph], then navigates to [route]. */
internal fun openRoute(route: String, graph: androidx.navigation.NavGraphBuilder.() -> Unit): NavHostTestActivity {
    // With a blank start below it, [route] is pushed onto the back stack, and Back from it has
    // somewhere to go.
    NavHostTestActivity.startDestination = "start"
    NavHostTestActivity.graph = {
        fragment<Fragment>("start")
        graph()
    }
    val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
    activity.host.navController.navigate(route)
    // Lets the navigation and fragment creation finish before the caller looks at the screen.
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Opens the press screen (route press/{…}) with [tabs]. */
internal fun openPress(vararg tabs: PressArgsType): NavHostTestActivity =
    openRoute(PressFragmentNavigator.generateUri(PressFragmentParameters(campusLoginConfig(), tabs.toList()))) {
        pressFragment("Press")
    }

/**
 * Throws when no fragment is shown as the host's primary one.
 */
internal fun NavHostTestActivity.screen(): View =
    host.childFragmentManager.primaryNavigationFragment!!.requireView()

/**
 * Runs the main looper until [done] holds (the stand-in answers on other threads); its clock moves
 * on too, so the lists' item animations end.
 */
internal fun awaitMain(timeoutMs: Long = 20_000, done: () -> Boolean) {
    // The deadline is wall-clock time; the looper's clock is moved by hand and would never reach
    // it.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass moves the looper 100 ms and sleeps at least 20 ms of real time, so the
        // looper's clock runs up to five times faster.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        // Checked after [done], so a condition met on the last pass still passes; otherwise it
        // throws an IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Gives the other threads time to answer.
        Thread.sleep(20)
    }
}

/** The shown text views under [this], in layout order. */
internal fun View.visibleTexts(): List<String> = when {
    // A hidden view (INVISIBLE or GONE) drops its whole subtree.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}

/** The shown text view under [this] whose text starts with [prefix]. */
internal fun View.textView(prefix: String): TextView? = when {
    visibility != View.VISIBLE -> null
    this is TextView && text.startsWith(prefix) -> this
    // Depth-first, so the first match in layout order wins.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(prefix) }
    else -> null
}

/** A call straight to the stand-in (its /stub/… helpers, or a sign-in). */
internal fun stub(path: String, form: Map<String, String>? = null): String = OkHttpClient().newCall(
    Request.Builder().url("https://api.vendor.example/$path").apply {
        // A form is sent url-encoded as a POST (an empty map posts an empty form); with no form
        // the call is a GET.
        form?.let { post(FormBody.Builder().apply { it.forEach { (k, v) -> add(k, v) } }.build()) }
    }.build()
).execute().use { it.body!!.string() }
