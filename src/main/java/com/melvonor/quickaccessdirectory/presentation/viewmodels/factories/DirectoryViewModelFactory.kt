/*
 * Builds DirectoryViewModel instances for ViewModelProvider by wrapping the directory repository
 * of a new RepositoryProvider in a DirectoryUseCaseImpl. The context, remote config and token
 * refresh repository given at construction are the only inputs, and nothing is cached between
 * create calls, so each call builds a fresh provider.
 */
package com.melvonor.quickaccessdirectory.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.quickaccessdirectory.data.repositories.RepositoryProvider
import com.melvonor.quickaccessdirectory.domain.usecases.implementation.DirectoryUseCaseImpl
import com.melvonor.quickaccessdirectory.presentation.viewmodels.DirectoryViewModel

@Suppress("UNCHECKED_CAST")
class DirectoryViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
) : ViewModelProvider.Factory {
    /**
     * Only DirectoryViewModel or a supertype of it passes the check, so the unchecked cast to T
     * holds; the same config object fills both config slots of RepositoryProvider, and any other
     * class throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(DirectoryViewModel::class.java)) {
            return DirectoryViewModel(
                DirectoryUseCaseImpl(
                    directoryRepository = RepositoryProvider(
                        context,
                        config,
                        config,
                        loginRefresh
                    ).directoryRepository
                )
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
