/*
 * Builds the click-statistic keys for onboarding opening, finish and close events. Each function
 * returns the caller's key when takeIfNotNullOrBlank keeps it, and its fixed default when that
 * call returns null.
 */
package com.melvonor.lib.onboarding.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank

object OnBoardingStatConst {

    fun onBoardingOpeningKey(key: String? = null): String {
        val defaultValue = "onboarding_opening"
        return key.takeIfNotNullOrBlank() ?: defaultValue
    }

    fun onBoardingFinishKey(key: String? = null): String {
        val defaultValue = "onboarding_finish"
        return key.takeIfNotNullOrBlank() ?: defaultValue
    }

    fun onBoardingCloseKey(key: String? = null): String {
        val defaultValue = "onboarding_close"
        return key.takeIfNotNullOrBlank() ?: defaultValue
    }
}
