/*
 * Exposes the base view model's success and failure LiveData for the web view list under
 * feature-specific names, and hands the use case and WebViewDomainMapper to the base class.
 */
package com.melvonor.webview.presentation.viewmodels

import androidx.lifecycle.LiveData
import com.melvonor.core.presentation.viewmodels.BaseViewModel
import com.melvonor.webview.domain.models.WebView
import com.melvonor.webview.domain.usecases.WebViewUseCase
import com.melvonor.webview.presentation.mappers.WebViewDomainMapper
import com.melvonor.webview.presentation.models.WebViewUi

class WebViewsViewModel(
    useCase: WebViewUseCase
) : BaseViewModel<List<WebView>, List<WebViewUi>>(
    useCase,
    WebViewDomainMapper
) {
    /**
     * Each read returns the base onDataSuccess stream, so observers see whatever the base class
     * posts.
     */
    val onWebView: LiveData<List<WebViewUi>>
        get() = onDataSuccess

    val onWebViewFail: LiveData<Pair<Int, String>>
        get() = onDataFail
}
