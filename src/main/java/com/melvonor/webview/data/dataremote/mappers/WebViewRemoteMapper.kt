/*
 * Turns a list of remote web view records into domain WebView objects, one per record and in the
 * same order. An empty list gives an empty list.
 */
package com.melvonor.webview.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.webview.data.dataremote.models.WebViewRemote
import com.melvonor.webview.domain.models.WebView
import com.melvonor.webview.domain.models.WebViewPicture

object WebViewRemoteMapper : RemoteMapper<List<WebViewRemote>, List<WebView>> {
    override fun mapToDomain(dataRemote: List<WebViewRemote>): List<WebView> {
        return dataRemote.map { remote ->
            mapWebViewToDomain(remote)
        }
    }

    fun mapWebViewToDomain(remote: WebViewRemote): WebView {
        return run {
            WebView(
                description = remote.description,
                title = remote.title,
                type = remote.type,
                url = remote.url,
                picture = remote.picture?.run {
                    WebViewPicture(
                        url = url
                    )
                }
            )
        }
    }
}
