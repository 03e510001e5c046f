/*
 * Domain boundary that returns WebView lists as RxJava Singles, implemented by
 * WebViewRepositoryImpl.
 */
package com.melvonor.webview.domain.boundaries

import com.melvonor.webview.domain.models.WebView

import io.reactivex.Single

interface WebViewRepository {

    fun getWebViews(): Single<List<WebView>>

    fun getWebViewsCache(): Single<List<WebView>>
}
