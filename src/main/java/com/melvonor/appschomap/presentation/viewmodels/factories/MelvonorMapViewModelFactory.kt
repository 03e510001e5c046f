/*
 * Builds the map screen's view model for a ViewModelProvider. create constructs a new
 * RepositoryProvider from the held context, remote config and refresh-token repository, then takes
 * its melvonorMapRepository. It wraps that repository in MelvonorMapUseCaseImpl and passes the use
 * case to MelvonorMapViewModel.
 */
package com.melvonor.appschomap.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.appschomap.data.repositories.RepositoryProvider
import com.melvonor.appschomap.domain.usecases.implementation.MelvonorMapUseCaseImpl
import com.melvonor.appschomap.presentation.viewmodels.MelvonorMapViewModel
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject

class MelvonorMapViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only MelvonorMapViewModel is built here; the cast is unchecked but holds because
        // modelClass accepts that type.
        if (modelClass.isAssignableFrom(MelvonorMapViewModel::class.java)) {
            // A new RepositoryProvider is constructed on every call, not kept in the factory.
            return MelvonorMapViewModel(
                MelvonorMapUseCaseImpl(
                    RepositoryProvider(
                        context,
                        config,
                        loginRefresh
                    ).melvonorMapRepository
                )
            ) as T
        }
        // Any other requested class fails here instead of producing a view model.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
