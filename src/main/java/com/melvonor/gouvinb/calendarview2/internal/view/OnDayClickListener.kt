package com.melvonor.gouvinb.calendarview2.internal.view

import java.time.LocalDate

/**
 * Interface used to receive notifications about calendar selection.
 */
internal interface OnDayClickListener {
    /**
     * Called when a `LocalDate` is tapped.
     *
     * @param view the calendar view associated with this listener
     * @param day the calendar representation of the day that was tapped
     */
    fun onDayClick(view: SimpleMonthView, day: LocalDate)
}
