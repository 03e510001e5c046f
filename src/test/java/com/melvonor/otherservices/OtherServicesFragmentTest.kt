/*
 * Hosts the other services Compose grid in NavHostTestActivity, in a graph with two destinations,
 * and checks that both tiles render and that tapping the web links tile moves to the webviews
 * route. NavHostTestActivity takes its start destination and graph from fields set on the class,
 * so both are assigned before the activity is built.
 */
package com.melvonor.otherservices

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.melvonor.core.R
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.otherservices.presentation.models.buildOtherServicesListUi
import com.melvonor.otherservices.presentation.models.otherServicesUi
import com.melvonor.otherservices.utils.navargs.OtherServicesFragmentParameters
import com.melvonor.otherservices.utils.navargs.OtherServicesNavigator
import com.melvonor.otherservices.utils.navargs.otherServicesFragment
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.appLoginConfig
import com.melvonor.webview.utils.navargs.WebviewsFragmentNavigator
import com.melvonor.webview.utils.navargs.WebviewsFragmentParameters
import com.melvonor.webview.utils.navargs.webviewsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The other services grid; its tiles are built as the app's config providers build nav routes. */
@RunWith(RobolectricTestRunner::class)
class OtherServicesFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheTilesAndATileOpensItsDestination() {
        // The webviews parameters feed generateUri, so the tile's destination matches the
        // webviewsFragment registered in the graph.
        val webviews = WebviewsFragmentParameters(RemoteConfigObject("https://my.vendor.example/api/campus/", "webviews", 0), appLoginConfig())
        val params = OtherServicesFragmentParameters(
            buildOtherServicesListUi {
                otherServicesUi(R.string.webview_label, R.drawable.ic_web, WebviewsFragmentNavigator.generateUri(webviews))
                // not opened here
                otherServicesUi(R.string.library_label, R.drawable.ic_list, "library")
            },
            logo = R.drawable.logo_school,
        )
        // Sets the grid as the start destination. The library tile's "library" route is not in the
        // graph, which is why that tile is only checked for existence.
        NavHostTestActivity.startDestination = OtherServicesNavigator.urlWithArgName
        NavHostTestActivity.graph = {
            otherServicesFragment("Other services", params)
            webviewsFragment("Web links")
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()

        // The tiles' labels come from string resources; "Library" is the library tile's label.
        compose.onNodeWithText("Library").assertExists()
        compose.onNodeWithText("Web links").performClick()
        compose.waitForIdle()
        // After the tap, the current route is the webviews route pattern.
        assertEquals(WebviewsFragmentNavigator.urlWithArgName, activity.host.navController.currentDestination?.route)
    }
}
