/*
 * Builds KnowledgebaseViewModel for ViewModelProvider by wiring a KnowledgebaseUseCaseImpl over
 * the repository of a new RepositoryProvider, made from the stored context, config and token
 * refresher.
 */
package com.melvonor.knowledgebase.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.knowledgebase.data.repositories.RepositoryProvider
import com.melvonor.knowledgebase.domain.usecases.implementation.KnowledgebaseUseCaseImpl
import com.melvonor.knowledgebase.presentation.viewmodels.KnowledgebaseViewModel

class KnowledgebaseViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val loginRefresh: RefreshTokenRepository,
    private val isLogged: Boolean) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(KnowledgebaseViewModel::class.java))
            KnowledgebaseViewModel(
                KnowledgebaseUseCaseImpl(RepositoryProvider(context, config, loginRefresh).knowledgebaseRepository),
                isLogged) as T
        else throw IllegalArgumentException("Unknown ViewModel Class")
}
