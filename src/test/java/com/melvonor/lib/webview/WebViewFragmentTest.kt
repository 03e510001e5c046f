/*
 * Opens the internal web-view fragment in a navigation host under Robolectric and checks its
 * toolbar buttons against the WebView shadow's history, its refresh action and its download
 * listener. The host's static start destination and graph are set before the activity is built.
 * The test reaches the fragment through the URI its navigator generates, then idles the main
 * looper so the fragment's view exists before it is looked up. Before each check of the back or
 * next button's enabled state, the test calls the client's page-commit callback, because the
 * buttons only change after that call.
 */
package com.melvonor.lib.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.fragment
import com.melvonor.testing.NavHostTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    @Test
    fun loadsThePageThenGoesBackForwardRefreshesAndHandsDownloadsOver() {
        val start = "https://www.example.org/start"
        // These are static fields, so they are set before the activity is built; its nav host then
        // uses this graph and start destination.
        NavHostTestActivity.startDestination = "home"
        NavHostTestActivity.graph = {
            fragment<Fragment>("home")
            internalWebviewFragment()
        }
        val activity = Robolectric.buildActivity(NavHostTestActivity::class.java).setup().get()
        activity.host.navController.navigate(
            WebviewInternalFragmentNavigator.generateUri(WebviewInternalFragmentParameters(url = start, title = "Start"))
        )
        // The navigation and the fragment transaction are posted to the main looper, and nothing
        // shows until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // The shown fragment is the host's primary navigation fragment; requireView throws if its
        // view has not been created yet.
        val root = activity.host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val webView = root.findViewById<WebView>(R.id.web_view)
        val web = shadowOf(webView)
        val back = root.findViewById<View>(R.id.back_icon)
        val next = root.findViewById<View>(R.id.next_icon)
        assertEquals(start, web.lastLoadedUrl)
        assertFalse(back.isEnabled)

        // the user follows a link: the page shows with history behind it
        web.pushEntryToHistory(start)
        web.pushEntryToHistory("https://www.example.org/next")
        web.webViewClient.onPageCommitVisible(webView, webView.url)
        assertTrue(back.isEnabled)
        assertFalse(next.isEnabled)

        // After the tap the shadow counts one goBack, and a forward entry now exists, so next
        // becomes enabled at the following commit.
        back.performClick()
        web.webViewClient.onPageCommitVisible(webView, webView.url)
        assertEquals(1, web.goBackInvocations)
        assertTrue(next.isEnabled)
        next.performClick()
        assertEquals(1, web.goForwardInvocations)

        // refresh loads the start page again
        webView.loadUrl("https://www.example.org/elsewhere")
        root.findViewById<View>(R.id.refresh_icon).performClick()
        assertEquals(start, web.lastLoadedUrl)

        // a download goes to another app
        web.downloadListener.onDownloadStart("https://www.example.org/file.pdf", "agent", "", "application/pdf", 10)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://www.example.org/file.pdf"), started.data)
    }
}
