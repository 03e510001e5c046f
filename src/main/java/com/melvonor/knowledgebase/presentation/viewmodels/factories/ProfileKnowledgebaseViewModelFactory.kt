/*
 * Builds ProfileKnowledgebaseViewModel for ViewModelProvider. Each create call makes a
 * ProfileRepositoryProvider from the stored context, config and token refresher, and passes its
 * profile repository through ProfileKnowledgebaseUseCaseImpl.
 */
package com.melvonor.knowledgebase.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.knowledgebase.data.repositories.ProfileRepositoryProvider
import com.melvonor.knowledgebase.domain.usecases.implementation.ProfileKnowledgebaseUseCaseImpl
import com.melvonor.knowledgebase.presentation.viewmodels.ProfileKnowledgebaseViewModel

class ProfileKnowledgebaseViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository
    ) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ProfileKnowledgebaseViewModel::class.java))
            ProfileKnowledgebaseViewModel(ProfileKnowledgebaseUseCaseImpl(ProfileRepositoryProvider(context, config, loginRefresh).profileKknowledgebaseRepository))
                    as T
        else throw IllegalArgumentException("Unknown ViewModel Class")
}
