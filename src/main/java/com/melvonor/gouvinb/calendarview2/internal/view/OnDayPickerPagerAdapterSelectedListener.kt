package com.melvonor.gouvinb.calendarview2.internal.view

import com.melvonor.gouvinb.calendarview2.internal.adapter.DayPickerPagerAdapter
import java.time.LocalDate

/**
 * An interface for receiving notification of a calendar day selection.
 */
internal interface OnDayPickerPagerAdapterSelectedListener {
    /**
     * Called when a `LocalDate` is selected.
     *
     * @param adapter the adapter in which the day was selected
     * @param day the selected day
     */
    fun onDaySelected(adapter: DayPickerPagerAdapter, day: LocalDate)
}
