/*
 * Web view record as returned by the remote service, and any of its fields may be null.
 */
package com.melvonor.webview.data.dataremote.models

data class WebViewRemote(
    val description: String?,
    val title: String?,
    val type: String?,
    val url: String?,
    val picture: WebViewRemotePicture?
)
