/*
 * Picture attached to a WebView, holding only a nullable url.
 */
package com.melvonor.webview.domain.models

data class WebViewPicture(val url: String?)
