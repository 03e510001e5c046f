/*
 * Builds YoutubeViewModel for ViewModelProvider by taking youtubeRepository from a new
 * RepositoryProvider on every create call and wrapping it in YoutubeUseCaseImpl.
 */
package com.melvonor.social.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.social.data.repositories.RepositoryProvider
import com.melvonor.social.domain.usecases.implementation.YoutubeUseCaseImpl
import com.melvonor.social.presentation.viewmodels.YoutubeViewModel

class YoutubeViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val refreshToken: RefreshTokenRepository
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is YoutubeViewModel or a supertype of it, such as
        // ViewModel; any other class throws below.
        if (modelClass.isAssignableFrom(YoutubeViewModel::class.java)) {
            val repository = RepositoryProvider(context, config, refreshToken).youtubeRepository
            val useCase = YoutubeUseCaseImpl(repository)
            // The check above ensures the new YoutubeViewModel is an instance of T.
            @Suppress("UNCHECKED_CAST")
            return YoutubeViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
