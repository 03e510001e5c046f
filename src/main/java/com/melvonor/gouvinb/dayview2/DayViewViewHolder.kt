/*
 * Wraps a DayView2 as a RecyclerView item; bind pushes the click listener, reference date and
 * events into it.
 */
package com.melvonor.gouvinb.dayview2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate

class DayViewViewHolder(dayView: DayView2) : RecyclerView.ViewHolder(dayView) {

	companion object {
		private const val TAG = "DayViewViewHolder"
	}

	/**
	 * Read once when the holder is built, so later changes on the view are not seen here.
	 */
	private val nowLinePosition: Int? = dayView.nowLinePosition

	fun bind(
		localDateReference: LocalDate,
		dayViewEventList: List<DayView2Model>,
		onCellClickListener: View.OnClickListener? = null
	) {
		(itemView as? DayView2)?.apply {
			this.onCellClickListener = onCellClickListener
			this.dateReference = localDateReference
			// Events are applied on the next animation frame, after the date has been set.
			postOnAnimation { setEvents(dayViewEventList) }
		}
	}

	fun getNowLinePosition(): Int? {
		return nowLinePosition
	}
}
