package com.melvonor.lib.onboarding.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.melvonor.lib.onboarding.domain.models.OnBoardingPage
import com.melvonor.lib.onboarding.domain.usecases.OnBoardingUseCase
import com.melvonor.lib.onboarding.presentation.mapper.OnBoardingPageDomainMapper
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi

class OnBoardingViewModel(private val useCase: OnBoardingUseCase) : ViewModel() {
    /**
     * Read once when the view model is built; oldPages follows this same source.
     */
    private val allPages: LiveData<List<OnBoardingPage>> = useCase.getAll()
    val oldPages: LiveData<List<OnBoardingPageUi>> =
        allPages.map { pages -> pages.map { OnBoardingPageDomainMapper.mapToUi(it) } }

    // Emits true when at least one of the given pages has no stored page with the same id.
    fun hasUnreadPages(allNew: List<OnBoardingPageUi>): LiveData<Boolean> {
        // Re-evaluated whenever the stored pages change, so saves through addAll update the
        // result. An empty allNew always emits false; with nothing stored, any non-empty allNew
        // emits true.
        return oldPages.map {
            !allNew.filter { newItem ->
                val onBoardingItem = it.find { oldItem -> newItem.id == oldItem.id}
                onBoardingItem==null
            }.isNullOrEmpty()
        }
    }

    fun addAll(pages: List<OnBoardingPageUi>) {
        useCase.save(pages.map { OnBoardingPageDomainMapper.mapToDomain(it) })
    }
}
