/*
 * Builds NewsViewModel instances for ViewModelProvider. Each instance gets a NewsUseCaseImpl over
 * the news repository that RepositoryProvider creates from the context, remote config and
 * refresh-token repository the factory holds.
 */
package com.melvonor.news.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.news.data.repositories.RepositoryProvider
import com.melvonor.news.domain.usecases.implementation.NewsUseCaseImpl
import com.melvonor.news.presentation.viewmodels.NewsViewModel

class NewsViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val refreshToken: RefreshTokenRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of NewsViewModel, such as
        // ViewModel itself, and each accepted call builds a new RepositoryProvider.
        if (modelClass.isAssignableFrom(NewsViewModel::class.java)) {
            return NewsViewModel(
                NewsUseCaseImpl(RepositoryProvider(context, config, refreshToken).newsRepository)
            ) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
