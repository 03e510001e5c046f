/*
 * Walks dates from a start date to an inclusive end, advancing a fixed number of days on each call
 * to next.
 */
package com.melvonor.gouvinb.dayview2.collections

import java.time.LocalDate

class LocalDateIterator(
	startDate: LocalDate,
	private val endDate: LocalDate,
	private val stepDays: Long
) : Iterator<LocalDate> {

	private var currentDate: LocalDate = startDate

	override operator fun hasNext() = currentDate <= endDate

	override fun next(): LocalDate {
		if (!this.hasNext()) {
			throw NoSuchElementException()
		}
		val next = this.currentDate
		// With step 2, this yields start, start+2 and start+4 while each stays at or before the
		// end.
		this.currentDate = currentDate.plusDays(this.stepDays)
		return next
	}
}
