/*
 * Converts onboarding pages between the stored Room row and the domain model. Both directions copy
 * the nine fields unchanged.
 */
package com.melvonor.lib.onboarding.data.datalocale.mappers

import com.melvonor.lib.onboarding.data.datalocale.models.OnBoardingPageModel
import com.melvonor.lib.onboarding.domain.models.OnBoardingPage

/**
 * Copies every field one for one between the stored and the domain page.
 */
object OnBoardingPageModelMapper {
    /**
     * Nullable fields such as logo, pageType, pageVisibility and prefFuncText keep their null as
     * is; no defaults are filled in.
     */
    fun mapToDomain(model: OnBoardingPageModel) = OnBoardingPage(
        id = model.id,
        type = model.type,
        title = model.title,
        description = model.description,
        logo = model.logo,
        pageType = model.pageType,
        pageVisibility = model.pageVisibility,
        presentationHeight = model.presentationHeight,
        prefFuncText = model.prefFuncText,
    )

    /**
     * mapToDomain(mapToLocal(page)) gives a page with the same field values.
     */
    fun mapToLocal(page: OnBoardingPage) = OnBoardingPageModel(
        id = page.id,
        type = page.type,
        title = page.title,
        description = page.description,
        logo = page.logo,
        pageType = page.pageType,
        pageVisibility = page.pageVisibility,
        presentationHeight = page.presentationHeight,
        prefFuncText = page.prefFuncText,
    )
}
