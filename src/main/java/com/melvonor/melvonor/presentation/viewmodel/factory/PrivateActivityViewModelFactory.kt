/*
 * Creates PrivateActivityViewModel with a notification use case built over the notification
 * repository from RepositoryProvider. It passes along the cap on the unseen count that the factory
 * was given. Each create call builds a new use case and repository provider.
 */
package com.melvonor.melvonor.presentation.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.melvonor.presentation.viewmodel.PrivateActivityViewModel
import com.melvonor.core.notificationcenter.data.repository.RepositoryProvider
import com.melvonor.core.notificationcenter.domain.usecase.implementation.NotificationUseCaseImpl

class PrivateActivityViewModelFactory(private val context: Context, private val maxNotification: Int) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is PrivateActivityViewModel or one of
        // its supertypes.
        if (modelClass.isAssignableFrom(PrivateActivityViewModel::class.java)) {
            // The check above makes this cast hold for the requested type.
            @Suppress("UNCHECKED_CAST")
            return PrivateActivityViewModel(
                NotificationUseCaseImpl(RepositoryProvider(context).notificationRepositoryImpl), maxNotification
            ) as T
        }
        // Any other requested view model class ends here with an exception.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
