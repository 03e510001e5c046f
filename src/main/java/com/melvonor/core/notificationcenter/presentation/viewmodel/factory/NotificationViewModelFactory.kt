/*
 * Builds NotificationViewModel for a ViewModelProvider. It wires the repository from
 * RepositoryProvider into NotificationUseCaseImpl and passes the configured maxNotification along.
 */
package com.melvonor.core.notificationcenter.presentation.viewmodel.factory

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvonor.core.notificationcenter.data.repository.RepositoryProvider
import com.melvonor.core.notificationcenter.domain.usecase.implementation.NotificationUseCaseImpl
import com.melvonor.core.notificationcenter.presentation.viewmodel.NotificationViewModel

class NotificationViewModelFactory(private val context: Context, private val maxNotification:Int) :
        ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of NotificationViewModel. The
        // unchecked cast to T relies on this check.
        if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
            // Each create call builds a fresh RepositoryProvider and use case from the stored
            // context.
            return NotificationViewModel(
                NotificationUseCaseImpl(RepositoryProvider(context).notificationRepositoryImpl), maxNotification
            ) as T
        }

        // Any other requested class ends here, so this factory serves only this one view model.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
