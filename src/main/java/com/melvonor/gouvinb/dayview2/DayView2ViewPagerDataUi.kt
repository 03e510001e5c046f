/*
 * Holds one date and the events shown on that date's page.
 */
package com.melvonor.gouvinb.dayview2

import java.time.LocalDate

data class DayView2ViewPagerDataUi(
    val dateReference: LocalDate,
    val dayViewEventList: List<DayView2Event>
)
