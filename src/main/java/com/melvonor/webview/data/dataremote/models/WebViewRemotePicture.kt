/*
 * Picture part of a remote web view record, whose url may be null.
 */
package com.melvonor.webview.data.dataremote.models

data class WebViewRemotePicture(
    val url: String?
)
