/*
 * Creates CrousViewModel for ViewModelProvider, wiring the same repository and use case chain as
 * the menu factory, freshly built on each call.
 */
package com.melvonor.crous.presentation.viewmodels.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.crous.data.repositories.RepositoryProvider
import com.melvonor.crous.domain.usecases.implementation.CrousUseCaseImpl
import com.melvonor.crous.presentation.viewmodels.CrousViewModel

class CrousViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T holds only because this check passed; an unrelated class, such as
        // CrousMenuViewModel, ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(CrousViewModel::class.java))
            return CrousViewModel(CrousUseCaseImpl(
                RepositoryProvider(context, config, loginRefresh).crousRepositoryImpl
            )) as T
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
