/*
 * Supplies one day page for each date in dayView2ViewPagerUi's LocalDateRange, inflating each page
 * as a DayView2 and binding it to the events registered for that page's date. Page count and dates
 * come from dayView2ViewPagerUi rather than from the ListAdapter's own list. So submitList only
 * replaces the registered events, while submitData replaces the range too, and each call rebinds
 * every page.
 */
package com.melvonor.gouvinb.dayview2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import com.melvonor.gouvinb.dayview2.ranges.LocalDateRange

internal class DayView2ViewPager2Adapter(
    @LayoutRes private val layoutRes: Int,
    private var dayView2ViewPagerUi: DayView2ViewPagerUi = DayView2ViewPagerUi(
        localDateRange = LocalDateRange.NOW_RANGE,
        listOfRegisteredEvent = listOf()
    ),
    private var onCellClickListener: View.OnClickListener? = null,
) : ListAdapter<DayView2ViewPagerDataUi, DayViewViewHolder>(DayView2ViewPagerUi.DIFF_UTIL) {

    companion object {
        private const val TAG = "DayView2ViewPager2Adapt"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewViewHolder {

        val layoutView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // Throws IllegalArgumentException unless the layout's root view is a DayView2, which the
        // holder needs.
        require(layoutView is DayView2)

        return DayViewViewHolder(dayView = layoutView)
    }

    override fun onBindViewHolder(holder: DayViewViewHolder, position: Int) {

        val localDateReference = dayView2ViewPagerUi.getLocalDateAt(position = position)
        // If several entries share a date, the first one wins; a date with no entry gets an empty
        // list.
        val localListDayViewEvent = dayView2ViewPagerUi.listOfRegisteredEvent.firstOrNull {
            it.dateReference ==
                    dayView2ViewPagerUi.getLocalDateAt(position = position)
        }?.dayViewEventList ?: emptyList()

        holder.bind(
            localDateReference = localDateReference,
            dayViewEventList = localListDayViewEvent,
            onCellClickListener = onCellClickListener
        )
    }

    override fun getItemCount(): Int {
        return dayView2ViewPagerUi.localDateRange.count()
    }

    /**
     * The list is copied into listOfRegisteredEvent because binding reads events from there by
     * date; a null list leaves the previous events in place.
     */
    override fun submitList(list: List<DayView2ViewPagerDataUi>?) {
        if (list != null) {
            dayView2ViewPagerUi.listOfRegisteredEvent = list.toList()
            // Pages are indexed by date, not by list position, so every page is rebound.
            notifyDataSetChanged()
        }
    }

    fun submitData(dayView2ViewPagerUi: DayView2ViewPagerUi) {
        // Replaces both the range and the registered events; the constructor's default range
        // applies only until this is called.
        this.dayView2ViewPagerUi = dayView2ViewPagerUi
        notifyDataSetChanged()
    }

    fun getData() =  dayView2ViewPagerUi
}
