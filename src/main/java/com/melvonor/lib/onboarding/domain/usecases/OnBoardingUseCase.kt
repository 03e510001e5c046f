/*
 * Declares the operations callers use on onboarding pages, with the same three methods and
 * signatures as the repository contract.
 */
package com.melvonor.lib.onboarding.domain.usecases

import androidx.lifecycle.LiveData

import com.melvonor.lib.onboarding.domain.models.OnBoardingPage

interface OnBoardingUseCase {
    fun getAll(): LiveData<List<OnBoardingPage>>
    fun save(pages: List<OnBoardingPage>)
    fun clearAll()
}
