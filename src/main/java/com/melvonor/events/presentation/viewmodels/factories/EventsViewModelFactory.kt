/*
 * Builds an EventsViewModel for ViewModelProvider by wiring the events repository of a fresh
 * RepositoryProvider into EventsUseCaseImpl.
 */
package com.melvonor.events.presentation.viewmodels.factories

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.events.data.repositories.RepositoryProvider
import com.melvonor.events.domain.usecases.implementation.EventsUseCaseImpl
import com.melvonor.events.presentation.viewmodels.EventsViewModel

class EventsViewModelFactory(
    private val context: Context,
    private val config: RemoteConfigObject,
    private val refreshToken: RefreshTokenRepository,
    ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of EventsViewModel, so a request for plain
        // ViewModel still gets an EventsViewModel.
        if (modelClass.isAssignableFrom(EventsViewModel::class.java)) {
            // A new RepositoryProvider is built on every create call from the stored context,
            // config and token repository.
            return EventsViewModel(
                EventsUseCaseImpl(
                    RepositoryProvider(context,config, refreshToken).eventsRepository
                )
            ) as T
        }

        // Every other class fails here instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
