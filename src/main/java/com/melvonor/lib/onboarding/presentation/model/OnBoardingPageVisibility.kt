/*
 * Page visibility options; parcels store the ordinal, so entry order matters.
 */
package com.melvonor.lib.onboarding.presentation.model

enum class OnBoardingPageVisibility {
    ALL,
    PRIVATE,
    PUBLIC
}
