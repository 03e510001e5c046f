/*
 * Turns domain WebView objects into WebViewUi models field by field, for one item or for a whole
 * list.
 */
package com.melvonor.webview.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.webview.domain.models.WebView
import com.melvonor.webview.presentation.models.WebViewPictureUi
import com.melvonor.webview.presentation.models.WebViewUi

object WebViewDomainMapper : DomainMapper<List<WebView>, List<WebViewUi>> {

    /**
     * Keeps the order and size of the input, so an empty list maps to an empty list.
     */
    override fun mapToUi(data: List<WebView>): List<WebViewUi> = data.map {
        mapWebViewToUi(it)
    }

    fun mapWebViewToUi(data: WebView): WebViewUi =
        WebViewUi(
            description = data.description,
            title = data.title,
            type = data.type,
            url = data.url,
            picture = data.picture?.let {
                // A null picture stays null, and otherwise only its url is copied.
                WebViewPictureUi(
                    url = it.url
                )
            }
        )
}
