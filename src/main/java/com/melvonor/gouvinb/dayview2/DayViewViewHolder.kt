package com.melvonor.gouvinb.dayview2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate

class DayViewViewHolder(itemView: DayView2) : RecyclerView.ViewHolder(itemView) {

	companion object {
		private const val TAG = "DayViewViewHolder"
	}

	/**
	 * Read once when the holder is created, so later binds do not refresh it.
	 */
	private val nowLinePosition: Int? = itemView.getNowLinePosition()

	fun bind(
		dateReference: LocalDate,
		eventList: List<DayView2Model>,
		onCellClickListener: View.OnClickListener? = null
	) {
		(itemView as? DayView2)?.apply {
			this.setOnCellClickListener(onCellClickListener)
			this.setDateReference(dateReference)
			// Events are set on the next animation frame, after the new date reference and
			// listener have been applied.
			postOnAnimation { setEvents(eventList) }
		}
	}

	fun getNowLinePosition(): Int? {
		return nowLinePosition
	}
}
