/*
 * Holds the optional image url of a WebViewUi, and data-class equality compares only that url.
 */
package com.melvonor.webview.presentation.models

data class WebViewPictureUi(
    val url: String?
)
