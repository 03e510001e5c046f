/*
 * Enables JavaScript and DOM storage, shows both scrollbars, keeps navigation inside the WebView
 * through a plain WebViewClient, then loads the URL.
 */
package com.melvonor.core.presentation.extensions

import android.webkit.WebView
import android.webkit.WebViewClient

fun WebView.configureAndLoad(url: String) {
    settings.domStorageEnabled = true
    settings.javaScriptEnabled = true
    isVerticalScrollBarEnabled = true
    isHorizontalScrollBarEnabled = true
    webViewClient = WebViewClient()
    loadUrl(url)
}
