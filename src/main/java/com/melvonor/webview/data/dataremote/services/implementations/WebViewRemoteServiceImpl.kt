/*
 * Passes calls straight to a wrapped WebViewRemoteService and adds no behaviour of its own.
 */
package com.melvonor.webview.data.dataremote.services.implementations

import com.melvonor.webview.data.dataremote.models.WebViewRemote
import com.melvonor.webview.data.dataremote.services.WebViewRemoteService
import io.reactivex.Single

internal class WebViewRemoteServiceImpl(
    private val remoteService: WebViewRemoteService
) :
    WebViewRemoteService {
    override fun getWebViews(
        path: String,
        headers: Map<String, String>
    ): Single<List<WebViewRemote>> {
        // Path and headers go through unchanged, and any error comes back in the returned Single.
        return remoteService.getWebViews(path, headers)
    }
}
