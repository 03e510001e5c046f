/*
 * A closed, iterable range of dates that steps through LocalDateIterator by a configurable number
 * of days.
 */
package com.melvonor.gouvinb.dayview2.ranges

import com.melvonor.gouvinb.dayview2.collections.LocalDateIterator
import java.time.LocalDate

class LocalDateRange(
	override val start: LocalDate,
	override val endInclusive: LocalDate,
	private val stepDays: Long = 1 /* in days */
) : Iterable<LocalDate>, ClosedRange<LocalDate> {

	companion object {
		/**
		 * Companion values are built once, when the class is first loaded, so "now" is the date at
		 * that moment.
		 */
		val NOW_RANGE = LocalDateRange(LocalDate.now(), LocalDate.now())
		/**
		 * Start after end makes iteration yield nothing and isEmpty true.
		 */
		val EMPTY = LocalDateRange(LocalDate.now().plusDays(1), LocalDate.now())
	}

	override fun iterator(): Iterator<LocalDate> = LocalDateIterator(start, endInclusive, stepDays)

	override fun toString() = "($start..$endInclusive)"

	/** The same range iterated with a step of [days] days. */
	fun step(days: Long) = LocalDateRange(start, endInclusive, days)
}
