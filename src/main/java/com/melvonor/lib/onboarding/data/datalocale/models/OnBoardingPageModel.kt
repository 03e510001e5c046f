package com.melvonor.lib.onboarding.data.datalocale.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageType
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageVisibility

/**
 * A stored (already shown) onboarding page; one row per page id.
 */
@Entity(tableName = "on_boarding_pages")
data class OnBoardingPageModel(
    @PrimaryKey val id: String,
    val type: String,
    val title: String,
    val description: String,
    val logo: Int?,
    val pageType: OnBoardingPageType?,
    val pageVisibility: OnBoardingPageVisibility?,
    val presentationHeight: Int,
    val prefFuncText: String?,
)
