/*
 * Holds the data for one onboarding page: id, type, title, description, an optional logo, and
 * display settings that have defaults.
 */
package com.melvonor.lib.onboarding.domain.models

import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageType
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageVisibility

/**
 * All fields are mutable vars; if not given, a page is a presentation page with visibility ALL and
 * height 160.
 */
data class OnBoardingPage(
    var id: String,
    var type: String,
    var title: String,
    var description: String,
    var logo: Int?,
    var pageType: OnBoardingPageType? = OnBoardingPageType.PRESENTATION,
    var pageVisibility: OnBoardingPageVisibility? = OnBoardingPageVisibility.ALL,
    var presentationHeight: Int = 160,
    var prefFuncText: String? = null
)
