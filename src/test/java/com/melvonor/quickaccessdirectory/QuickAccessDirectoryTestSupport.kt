/*
 * Shared setup for the quick access directory tests: remote configs and login settings that all
 * point at the same test back end, a route opener and a Compose wait helper. openRoute fills
 * NavHostTestActivity's companion fields before it builds the activity, because onCreate reads
 * them to build the graph. The graph also holds the map feature, so a screen that navigates to the
 * campus map finds its destination.
 */
package com.melvonor.quickaccessdirectory

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.appschomap.utils.navargs.appschomapFeature
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.melvonor.BuildConfig
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.quickaccessDirectoryFeature
import com.melvonor.testing.NavHostTestActivity
import org.robolectric.Robolectric

// the back end's stand-in (stubs/BackendStub.java): quick access list, directory search/get, places
internal val quickAccessConfig = RemoteConfigObject("https://api.vendor.example/campus/", "quickaccess", 0)
/**
 * The directory search and get calls resolve under this path.
 */
internal val directoryConfig = RemoteConfigObject("https://api.vendor.example/campus/", "directory", 0)
internal val mapConfig = RemoteConfigObject("https://api.vendor.example/campus/", "places", 0)

internal val loginConfig = LoginConfig(
    tokenPrefixUrl = "https://api.vendor.example/campus/",
    userPrefixUrl = "https://api.vendor.example/campus/",
    accessTokenPath = "oauth/token",
    refreshTokenPath = "oauth/refresh",
    preRegisterPort = 0,
    workerClientId = "campus",
    googleClientId = "YOUR_GOOGLE_CLIENT_ID",
    googleScopes = BuildConfig.SCOPES.toList(),
    userInfoPath = "whoami"
)

/** Hosts the feature's graph as the app's activities do (with the campus map it opens), then opens [uri]. */
internal fun openRoute(uri: String): NavHostTestActivity {
    // This must be set before buildActivity, because onCreate builds a graph only when
    // startDestination is non-empty.
    NavHostTestActivity.startDestination = "start"
    NavHostTestActivity.graph = {
        fragment<Fragment>("start")
        quickaccessDirectoryFeature("Directory")
        appschomapFeature("Map")
    }
    val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
    // The main looper is not idled here; callers wait with waitForText instead.
    activity.host.navController.navigate(uri)
    return activity
}

/**
 * Polls for up to ten seconds until at least one node shows the text. With substring set, a phrase
 * inside a longer message also matches.
 */
internal fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
