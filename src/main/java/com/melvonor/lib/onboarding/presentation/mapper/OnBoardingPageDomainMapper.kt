/*
 * Copies onboarding pages field by field between the domain model and the parcelable UI model, so
 * mapping one way and back keeps all eight values.
 */
package com.melvonor.lib.onboarding.presentation.mapper

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.lib.onboarding.domain.models.OnBoardingPage
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi

object OnBoardingPageDomainMapper : DomainMapper<OnBoardingPage, OnBoardingPageUi> {
    /**
     * Implements the DomainMapper contract; mapToDomain is an extra direction outside that
     * interface.
     */
    override fun mapToUi(data: OnBoardingPage) = OnBoardingPageUi(
        id = data.id,
        type = data.type,
        title = data.title,
        description = data.description,
        logo = data.logo,
        pageType = data.pageType,
        pageVisibility = data.pageVisibility,
        presentationHeight = data.presentationHeight,
    )

    /**
     * Nullable logo, pageType and pageVisibility pass through unchanged, with no defaults filled
     * in.
     */
    fun mapToDomain(dataUi: OnBoardingPageUi) = OnBoardingPage(
        id = dataUi.id,
        type = dataUi.type,
        title = dataUi.title,
        description = dataUi.description,
        logo = dataUi.logo,
        pageType = dataUi.pageType,
        pageVisibility = dataUi.pageVisibility,
        presentationHeight = dataUi.presentationHeight,
    )
}
