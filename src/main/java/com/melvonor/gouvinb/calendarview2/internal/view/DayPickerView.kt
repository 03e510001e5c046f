/*
 * Shows the month pager with previous and next buttons, and exposes the adapter's range,
 * selection, first week day and decorator as its own properties. A day tap goes from a month page
 * to the adapter, which passes it on here to onDaySelectedListener with this view as the source.
 * The buttons move one page at a time with animation, and each page change hides prev on the first
 * page and next on the last. setDate and setRange update the adapter first, then scroll to the
 * month of the adapter's clamped selection.
 */
package com.melvonor.gouvinb.calendarview2.internal.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.melvonor.gouvinb.calendarview2.CalendarCellDecorator
import com.melvonor.gouvinb.calendarview2.databinding.DayPickerContentMaterialBinding
import com.melvonor.gouvinb.calendarview2.internal.adapter.DayPickerPagerAdapter
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * The month pager of the calendar with its previous/next month buttons.
 */
internal class DayPickerView(
    context: Context,
    style: MonthViewStyle,
    firstDayOfWeek: DayOfWeek,
    minDate: LocalDate,
    maxDate: LocalDate,
) : FrameLayout(context) {

    /**
     * It is attached to this FrameLayout at once, so the pager and the buttons become its
     * children.
     */
    private val binding = DayPickerContentMaterialBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = DayPickerPagerAdapter(style, firstDayOfWeek, minDate, maxDate)

    var onDaySelectedListener: OnDayPickerViewSelectedListener? = null

    val minDate: LocalDate get() = adapter.minDate
    val maxDate: LocalDate get() = adapter.maxDate
    val selectedDay: LocalDate get() = adapter.selectedDay

    var firstDayOfWeek: DayOfWeek
        get() = adapter.firstDayOfWeek
        set(value) {
            adapter.firstDayOfWeek = value
        }

    var cellDecorator: CalendarCellDecorator?
        get() = adapter.cellDecorator
        set(value) {
            adapter.cellDecorator = value
        }

    init {
        // This relays the adapter's selection events, swapping the adapter for this view as the
        // source.
        adapter.onDaySelectedListener = object : OnDayPickerPagerAdapterSelectedListener {
            override fun onDaySelected(adapter: DayPickerPagerAdapter, day: LocalDate) {
                onDaySelectedListener?.onDaySelected(this@DayPickerView, day)
            }
        }
        with(binding) {
            dayPickerViewPager.adapter = adapter
            // Each page change, from a swipe, a button or setCurrentItem, updates the buttons. The
            // explicit updateButtons call after this block sets them for the starting page.
            dayPickerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) = updateButtons(position)
            })
            // The prev button is hidden on the first page and next is hidden on the last, so these
            // steps stay inside the pages.
            prev.setOnClickListener { dayPickerViewPager.setCurrentItem(dayPickerViewPager.currentItem - 1, true) }
            next.setOnClickListener { dayPickerViewPager.setCurrentItem(dayPickerViewPager.currentItem + 1, true) }
            // The view opens on the selected day's month with no animation.
            dayPickerViewPager.setCurrentItem(adapter.getPositionFor(adapter.selectedDay), false)
        }
        updateButtons(binding.dayPickerViewPager.currentItem)
    }

    /** Selects [date] (kept within the range) and shows its month. */
    fun setDate(date: LocalDate, animate: Boolean) {
        // The adapter clamps the date. The position is then taken from the stored day, so a date
        // outside the range scrolls to the month at the range's end.
        adapter.selectedDay = date
        binding.dayPickerViewPager.setCurrentItem(adapter.getPositionFor(adapter.selectedDay), animate)
    }

    fun setRange(minDate: LocalDate, maxDate: LocalDate) {
        adapter.setRange(minDate, maxDate)
        // Positions shift with the first month. If the range start moves from January to March, a
        // March selection goes from position 2 to 0.
        binding.dayPickerViewPager.setCurrentItem(adapter.getPositionFor(adapter.selectedDay), false)
        // The page count has changed, so next can need to show or hide even when the position
        // stays the same.
        updateButtons(binding.dayPickerViewPager.currentItem)
    }

    private fun updateButtons(position: Int) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        binding.prev.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.next.visibility = if (position < adapter.itemCount - 1) View.VISIBLE else View.INVISIBLE
    }

    /** The pager's pages match its height, so the height is the one a month page asks for. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize gives this height, or the parent's limit when that is smaller or exact. The
        // spec is then forced to EXACTLY, so the children measure against that height.
        val height = SimpleMonthView.getPreferredHeight(resources) + paddingTop + paddingBottom
        val exactHeight = MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, exactHeight)
    }
}
