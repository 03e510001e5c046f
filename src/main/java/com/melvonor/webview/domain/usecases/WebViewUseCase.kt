/*
 * Use case contract that fixes BaseUseCase's result type to a list of WebView.
 */
package com.melvonor.webview.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.webview.domain.models.WebView

interface WebViewUseCase : BaseUseCase<List<WebView>>
