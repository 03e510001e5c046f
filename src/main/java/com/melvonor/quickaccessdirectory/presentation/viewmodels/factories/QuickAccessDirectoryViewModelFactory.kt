/*
 * Builds QuickAccessDirectoryViewModel for ViewModelProvider from a quick access use case and a
 * directory use case that draw on one RepositoryProvider. Unlike the directory-only factory, it
 * keeps two separate remote config objects and passes them in that order to RepositoryProvider,
 * along with the context and the token refresh repository.
 */
package com.melvonor.quickaccessdirectory.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.quickaccessdirectory.data.repositories.RepositoryProvider
import com.melvonor.quickaccessdirectory.domain.usecases.implementation.DirectoryUseCaseImpl
import com.melvonor.quickaccessdirectory.domain.usecases.implementation.QuickAccessUseCaseImpl
import com.melvonor.quickaccessdirectory.presentation.viewmodels.QuickAccessDirectoryViewModel

@Suppress("UNCHECKED_CAST")
class QuickAccessDirectoryViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val configDirectory: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(QuickAccessDirectoryViewModel::class.java)) {
            // One provider per create call, so the quick access and directory repositories given
            // to the two use cases come from the same instance.
            val repositoryProvider = RepositoryProvider(context, config, configDirectory, loginRefresh)
            return QuickAccessDirectoryViewModel(
                quickAccessUseCase = QuickAccessUseCaseImpl(
                    quickAccessRepository = repositoryProvider.quickAccessRepository
                ),
                directoryUseCase = DirectoryUseCaseImpl(
                    directoryRepository = repositoryProvider.directoryRepository
                )
            ) as T
        }
        // Reached for any class that a QuickAccessDirectoryViewModel cannot be assigned to.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
