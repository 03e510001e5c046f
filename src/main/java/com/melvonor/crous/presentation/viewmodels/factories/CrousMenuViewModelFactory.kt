/*
 * Supplies CrousMenuViewModel to ViewModelProvider, building a new RepositoryProvider from the
 * stored context, config and refresh repository, and wrapping it in a CrousUseCaseImpl on every
 * create call.
 */
package com.melvonor.crous.presentation.viewmodels.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.crous.data.repositories.RepositoryProvider
import com.melvonor.crous.domain.usecases.implementation.CrousUseCaseImpl
import com.melvonor.crous.presentation.viewmodels.CrousMenuViewModel

class CrousMenuViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype of CrousMenuViewModel, which keeps
        // the unchecked cast to T valid; any other class reaches the exception.
        if (modelClass.isAssignableFrom(CrousMenuViewModel::class.java))
            return CrousMenuViewModel(
                CrousUseCaseImpl(
                    RepositoryProvider(context, config, loginRefresh).crousRepositoryImpl
                )
            ) as T
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
