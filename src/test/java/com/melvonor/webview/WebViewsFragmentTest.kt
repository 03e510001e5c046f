package com.melvonor.webview

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.testing.NavHostTestActivity
import com.melvonor.testing.appLoginConfig
import com.melvonor.testing.shownTexts
import com.melvonor.testing.waitUntil
import com.melvonor.testing.withText
import com.melvonor.webview.utils.navargs.WebviewsFragmentNavigator
import com.melvonor.webview.utils.navargs.WebviewsFragmentParameters
import com.melvonor.webview.utils.navargs.webviewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web links list against the back end's stand-in (stubs/data/webviews.json). */
@RunWith(RobolectricTestRunner::class)
class WebViewsFragmentTest {

    @Test
    fun listsTheLinksAndATapOpensOneInCustomTabs() {
        NavHostTestActivity.startDestination = "start"
        NavHostTestActivity.graph = {
            fragment<Fragment>("start")
            webviewsFragment("Web links")
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        // as WebViewsConfigProvider builds them
        val params = WebviewsFragmentParameters(
            RemoteConfigObject("https://my.vendor.example/api/campus/", "webviews", 0),
            appLoginConfig(),
        )
        activity.host.navController.navigate(WebviewsFragmentNavigator.generateUri(params))
        val screen = { activity.host.childFragmentManager.primaryNavigationFragment!!.requireView() }
        waitUntil { "Sports booking" in screen().shownTexts() }
        assertTrue(screen().shownTexts().containsAll(listOf("Course catalogue", "All courses of the year")))

        var card: View = screen().withText("Course catalogue")!!
        while (card.id != R.id.card_view) card = card.parent as View
        card.performClick()
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://www.campus.example/catalogue", tab.dataString)
    }
}
