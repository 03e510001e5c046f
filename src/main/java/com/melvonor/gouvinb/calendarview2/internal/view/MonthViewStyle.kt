package com.melvonor.gouvinb.calendarview2.internal.view

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Text appearances and colours of the month pages, read once from the calendar's attributes.
 */
internal class MonthViewStyle(
    @StyleRes val monthTextAppearance: Int,
    @StyleRes val dayOfWeekTextAppearance: Int,
    @StyleRes val dayTextAppearance: Int,
    @ColorInt val headerTextColor: Int,
    @ColorInt val daySelectorColor: Int,
    @ColorInt val daySelectorTextColor: Int,
    @ColorInt val dayHighlightColor: Int,
)
