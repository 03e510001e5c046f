/*
 * Gives ViewModelProvider a MessagingViewModel whose use case wraps the messaging repository that
 * RepositoryProvider builds from the context and baseUrl.
 */
package com.melvonor.messaging.presentation.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.messaging.data.repository.RepositoryProvider
import com.melvonor.messaging.domain.usecase.implementation.MessagingUseCaseImpl
import com.melvonor.messaging.presentation.viewmodel.MessagingViewModel

/**
 * Builds MessagingViewModel on a repository reaching the messaging API at baseUrl.
 */
class MessagingViewModelFactory(
    private val context: Context,
    private val baseUrl: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom lets through a request for MessagingViewModel or one of its supertypes;
        // any other class throws.
        if (modelClass.isAssignableFrom(MessagingViewModel::class.java)) {
            val useCase = MessagingUseCaseImpl(RepositoryProvider(context, baseUrl).getMessagingRepository())
            // The cast is unchecked because T is erased, but it holds given the check above.
            @Suppress("UNCHECKED_CAST")
            return MessagingViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }
}
