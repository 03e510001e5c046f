/*
 * Builds the dashboard view model by passing a new repository provider's login token repository
 * into the use case, and rejects any other requested class.
 */
package com.melvonor.dashboard.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.dashboard.data.repositories.RepositoryProvider
import com.melvonor.dashboard.domain.usecases.implementations.DashboardUseCaseImpl
import com.melvonor.dashboard.presentation.viewmodels.DashboardViewModel

class DashboardViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T holds only because this check confirms T can hold a DashboardViewModel;
        // each call creates a new RepositoryProvider from the stored context.
        if (modelClass.isAssignableFrom(DashboardViewModel::class.java)) {
            return DashboardViewModel(
                DashboardUseCaseImpl(
                    RepositoryProvider(context).loginTokenRepository
                )
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
