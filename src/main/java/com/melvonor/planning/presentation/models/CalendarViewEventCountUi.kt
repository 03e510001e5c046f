/*
 * Pairs a calendar date with a count, held as a plain value.
 */
package com.melvonor.planning.presentation.models

import java.time.LocalDate

data class CalendarViewEventCountUi(
    val date: LocalDate,
    val count: Int
)
