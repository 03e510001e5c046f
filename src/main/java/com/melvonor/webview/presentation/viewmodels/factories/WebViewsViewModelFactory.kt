/*
 * Builds WebViewsViewModel for a ViewModelProvider. A RepositoryProvider made from the context,
 * config and refresh repository supplies the web view repository, which is wrapped in
 * WebViewUseCaseImpl and then handed to the view model; any other class is rejected.
 */
package com.melvonor.webview.presentation.viewmodels.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.webview.data.repositories.RepositoryProvider
import com.melvonor.webview.domain.usecases.implementation.WebViewUseCaseImpl
import com.melvonor.webview.presentation.viewmodels.WebViewsViewModel

class WebViewsViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, so the unchecked
        // cast to T holds for every accepted class.
        if (modelClass.isAssignableFrom(WebViewsViewModel::class.java)) {
            val repo = RepositoryProvider(context, config, loginRefresh).webViewRepositoryImpl
            val useCase = WebViewUseCaseImpl(repo)
            return WebViewsViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
