/*
 * Implements the domain repository by calling the same getWebViews endpoint, with the configured
 * path and headers, on one of two injected services. The resulting Single goes through
 * BaseRepositoryResponseHandler.handleResult with WebViewRemoteMapper to give domain WebView
 * lists.
 */
package com.melvonor.webview.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.webview.data.dataremote.mappers.WebViewRemoteMapper
import com.melvonor.webview.data.dataremote.services.WebViewRemoteService
import com.melvonor.webview.domain.boundaries.WebViewRepository
import com.melvonor.webview.domain.models.WebView

import io.reactivex.Single

/**
 * The internal constructor limits construction to this module, such as RepositoryProvider.
 */
class WebViewRepositoryImpl internal constructor(
    private val remoteService: WebViewRemoteService,
    private val localService: WebViewRemoteService,
    private val config: RemoteConfigObject,
) : WebViewRepository {

    override fun getWebViews(): Single<List<WebView>> =
        BaseRepositoryResponseHandler.handleResult(
            remoteService.getWebViews(config.path, config.headers),
            WebViewRemoteMapper,
        )

    /**
     * Sends the same request as getWebViews; only the service differs.
     */
    override fun getWebViewsCache(): Single<List<WebView>> =
        BaseRepositoryResponseHandler.handleResult(
            localService.getWebViews(config.path, config.headers),
            WebViewRemoteMapper,
        )
}
