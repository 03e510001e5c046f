/*
 * Implements the onboarding use case by passing each call unchanged to the repository given in the
 * constructor, adding no logic of its own.
 */
package com.melvonor.lib.onboarding.domain.usecases.implementation

import androidx.lifecycle.LiveData

import com.melvonor.lib.onboarding.domain.boundaries.OnBoardingRepository
import com.melvonor.lib.onboarding.domain.models.OnBoardingPage
import com.melvonor.lib.onboarding.domain.usecases.OnBoardingUseCase

class OnBoardingUseCaseImpl(private val repository: OnBoardingRepository): OnBoardingUseCase {

    /**
     * Returns the repository's LiveData as is, so observers see whatever the repository emits.
     */
    override fun getAll(): LiveData<List<OnBoardingPage>> = repository.getAll()

    override fun save(pages: List<OnBoardingPage>) {
        repository.save(pages)
    }

    override fun clearAll() {
        repository.clearAll()
    }
}
