/*
 * Passes both use case calls straight to the repository without transforming them: getRemote maps
 * to getWebViews and getCache to getWebViewsCache. Emissions and errors therefore reach callers
 * unchanged.
 */
package com.melvonor.webview.domain.usecases.implementation

import com.melvonor.webview.domain.boundaries.WebViewRepository
import com.melvonor.webview.domain.models.WebView
import com.melvonor.webview.domain.usecases.WebViewUseCase

import io.reactivex.Single

class WebViewUseCaseImpl(private val repository: WebViewRepository) : WebViewUseCase {
    override fun getRemote(): Single<List<WebView>> = repository.getWebViews()

    override fun getCache(): Single<List<WebView>> = repository.getWebViewsCache()
}
