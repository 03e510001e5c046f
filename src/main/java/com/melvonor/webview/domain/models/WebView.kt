/*
 * Domain model of one WebView entry; every field is nullable, so callers must handle missing
 * values.
 */
package com.melvonor.webview.domain.models

data class WebView(
    val description: String?,
    val title: String?,
    val type: String?,
    val url: String?,
    val picture: WebViewPicture?,
)
