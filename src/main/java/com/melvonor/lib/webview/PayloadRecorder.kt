/*
 * Exposes one JavaScript-callable method that passes page payloads to the fragment's sign-in
 * handling.
 */
package com.melvonor.lib.webview

import android.webkit.JavascriptInterface

class PayloadRecorder(
    val webViewFragment: WebViewFragment
) {
    @JavascriptInterface
    fun recordPayload(payload: String) {
        webViewFragment.handleSignin(payload)
    }
}
