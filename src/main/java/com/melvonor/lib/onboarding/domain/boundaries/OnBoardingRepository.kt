/*
 * Declares the storage contract for onboarding pages: observe all of them as LiveData, save a
 * list, and clear everything.
 */
package com.melvonor.lib.onboarding.domain.boundaries

import androidx.lifecycle.LiveData

import com.melvonor.lib.onboarding.domain.models.OnBoardingPage

interface OnBoardingRepository {
    fun getAll(): LiveData<List<OnBoardingPage>>
    fun save(pages: List<OnBoardingPage>)
    fun clearAll()
}
