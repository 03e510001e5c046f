/*
 * Onboarding page kinds; parcels store the ordinal, so entry order matters.
 */
package com.melvonor.lib.onboarding.presentation.model

enum class OnBoardingPageType {
    PRESENTATION,
    FUNC_PREF
}
