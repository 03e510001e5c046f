package com.melvonor.lib.onboarding.presentation.viewmodel.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melvonor.lib.onboarding.data.repositories.RepositoryProvider
import com.melvonor.lib.onboarding.domain.usecases.implementation.OnBoardingUseCaseImpl
import com.melvonor.lib.onboarding.presentation.viewmodel.OnBoardingViewModel

class OnBoardingViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when modelClass is a supertype such as ViewModel, so the unchecked cast to T
        // holds either way.
        if (modelClass.isAssignableFrom(OnBoardingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OnBoardingViewModel(
                OnBoardingUseCaseImpl(
                    RepositoryProvider(context).onBoardingRepository
                )
            ) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel Class")
    }
}
