/*
 * Builds the library screen's view model. Each call to create wires a fresh RepositoryProvider
 * from the stored context, config and token repository, then takes its libraryRepository, wraps it
 * in LibraryUseCaseImpl and passes that to LibraryViewModel.
 */
package com.melvonor.library.presentation.viewmodels.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.library.data.repositories.RepositoryProvider
import com.melvonor.library.domain.usecases.implementation.LibraryUseCaseImpl
import com.melvonor.library.presentation.viewmodels.LibraryViewModel

class LibraryViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a request for any supertype of LibraryViewModel. Every
            // other class throws IllegalArgumentException, and the cast to T is unchecked, hence
            // the suppression.
            modelClass.isAssignableFrom(LibraryViewModel::class.java) ->
                LibraryViewModel(
                    LibraryUseCaseImpl(
                        RepositoryProvider(context, config, loginRefresh).libraryRepository
                    )
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
