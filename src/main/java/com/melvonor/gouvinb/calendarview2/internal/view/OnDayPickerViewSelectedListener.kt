package com.melvonor.gouvinb.calendarview2.internal.view

import java.time.LocalDate

/**
 * An interface for receiving notification of a calendar day selection.
 */
internal interface OnDayPickerViewSelectedListener {
    /**
     * Called when a `LocalDate` is selected.
     *
     * @param day the selected day
     */
    fun onDaySelected(view: DayPickerView, day: LocalDate)
}
