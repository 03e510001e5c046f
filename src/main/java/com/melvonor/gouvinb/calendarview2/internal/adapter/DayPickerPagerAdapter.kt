/*
 * Gives a pager one month page for each month from minDate's month to maxDate's month, and keeps
 * the single selected day that every page draws. A position counts months from minDate's month, so
 * getPositionFor and getItemCount share the same month arithmetic, and onBindViewHolder turns a
 * position back into a month with plusMonths. A tap on a page reaches onDayClickListener, which
 * stores the day in selectedDay and then tells onDaySelectedListener. Changing the range, the
 * first week day or the decorator rebinds the pages.
 */
package com.melvonor.gouvinb.calendarview2.internal.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.gouvinb.calendarview2.CalendarCellDecorator
import com.melvonor.gouvinb.calendarview2.databinding.DatePickerMonthItemMaterialBinding
import com.melvonor.gouvinb.calendarview2.internal.view.MonthViewStyle
import com.melvonor.gouvinb.calendarview2.internal.view.OnDayClickListener
import com.melvonor.gouvinb.calendarview2.internal.view.OnDayPickerPagerAdapterSelectedListener
import com.melvonor.gouvinb.calendarview2.internal.view.SimpleMonthView
import com.melvonor.gouvinb.calendarview2.util.MathUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * One page per month from [minDate]'s month to [maxDate]'s month; holds the selected day.
 */
internal class DayPickerPagerAdapter(
    private val style: MonthViewStyle,
    firstDayOfWeek: DayOfWeek,
    minDate: LocalDate,
    maxDate: LocalDate,
) : RecyclerView.Adapter<DayPickerPagerAdapter.MonthViewHolder>() {

    class MonthViewHolder(val binding: DatePickerMonthItemMaterialBinding) : RecyclerView.ViewHolder(binding.root)

    var onDaySelectedListener: OnDayPickerPagerAdapterSelectedListener? = null

    var minDate: LocalDate = minDate
        private set
    var maxDate: LocalDate = maxDate
        private set

    /** Always within [minDate]..[maxDate]. */
    var selectedDay: LocalDate = LocalDate.now().coerceIn(minDate, maxDate)
        set(value) {
            // The old value is kept so that its page is redrawn without the circle. Moving from 31
            // Jan to 2 Feb refreshes the January and February pages, while a move inside one month
            // notifies the same position twice.
            val old = field
            // With the range 10 Mar..20 Apr, setting 1 Jan stores 10 Mar and setting 1 May stores
            // 20 Apr.
            field = value.coerceIn(minDate, maxDate)
            notifyItemChanged(getPositionFor(old))
            notifyItemChanged(getPositionFor(field))
        }

    var firstDayOfWeek: DayOfWeek = firstDayOfWeek
        set(value) {
            field = value
            // Every page lays out its columns from the first week day, so all of them are rebound.
            notifyItemRangeChanged(0, itemCount)
        }

    var cellDecorator: CalendarCellDecorator? = null
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    /**
     * This is read anew on each use, so it follows the minDate set by setRange.
     */
    private val firstMonth get() = YearMonth.from(minDate)

    private val onDayClickListener = object : OnDayClickListener {
        override fun onDayClick(view: SimpleMonthView, day: LocalDate) {
            // Assigning through the setter clamps the day and redraws the pages, and the listener
            // is given the stored value.
            selectedDay = day
            onDaySelectedListener?.onDaySelected(this@DayPickerPagerAdapter, selectedDay)
        }
    }

    fun setRange(minDate: LocalDate, maxDate: LocalDate) {
        this.minDate = minDate
        this.maxDate = maxDate
        // Running the setter again clamps the old selection into the new range.
        selectedDay = selectedDay
        // The page count and the month at every position may all have changed.
        notifyDataSetChanged()
    }

    /**
     * With a first month of Jan 2024, 15 Mar 2024 gives 2. The result is passed to
     * MathUtils.constrain with the bounds 0 and itemCount - 1.
     */
    fun getPositionFor(day: LocalDate): Int =
        MathUtils.constrain(ChronoUnit.MONTHS.between(firstMonth, YearMonth.from(day)).toInt(), 0, itemCount - 1)

    /**
     * Both end months count. With minDate 5 Jan and maxDate 1 Mar, there are 2 months between
     * them, plus 1, which gives 3 pages.
     */
    override fun getItemCount(): Int = ChronoUnit.MONTHS.between(firstMonth, YearMonth.from(maxDate)).toInt() + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding = DatePickerMonthItemMaterialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The style and the click listener are the same for every month, so they are set once per
        // holder, and the data for each month is set in onBindViewHolder.
        binding.monthView.style = style
        binding.monthView.onDayClickListener = onDayClickListener
        return MonthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.binding.monthView.setMonthParams(
            month = firstMonth.plusMonths(position.toLong()),
            selectedDay = selectedDay,
            firstDayOfWeek = firstDayOfWeek,
            minDate = minDate,
            maxDate = maxDate,
            cellDecorator = cellDecorator,
        )
    }
}
