/*
 * Turns a range of dates into a read-only list of per-day items. For each date it uses the
 * matching item from listOfRegisteredEvent, or an empty one when there is none. Positional access
 * walks the range from its start and matches dates by dateReference, so positions follow the
 * range's iteration order. DIFF_UTIL lets a RecyclerView adapter treat a day as the same item by
 * its date and as unchanged by its events' fields. getPositionOf and getLocalDateAt convert
 * between a date and a position.
 */
package com.melvonor.gouvinb.dayview2

import androidx.recyclerview.widget.DiffUtil
import com.melvonor.gouvinb.dayview2.ranges.LocalDateRange
import java.io.Serializable
import java.time.LocalDate
import java.util.RandomAccess

/**
 * Read-only list with one item per date of [localDateRange]; dates without a registered item
 * are exposed as an item with no events.
 */
data class DayView2ViewPagerUi(val localDateRange: LocalDateRange, var listOfRegisteredEvent: List<DayView2ViewPagerDataUi>) :
        List<DayView2ViewPagerDataUi>, Serializable, RandomAccess {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<DayView2ViewPagerDataUi>() {
            override fun areItemsTheSame(oldItem: DayView2ViewPagerDataUi, newItem: DayView2ViewPagerDataUi): Boolean =
                    oldItem.dateReference == newItem.dateReference

            // Each field is compared as a sorted list on its own, so event order does not matter:
            // events [A, B] and [B, A] count as equal. Every compared field type must be
            // Comparable for sorted() to compile.
            override fun areContentsTheSame(oldItem: DayView2ViewPagerDataUi, newItem: DayView2ViewPagerDataUi): Boolean =
                    oldItem.dayViewEventList.map { dayViewData -> dayViewData.title }.sorted() == newItem.dayViewEventList.map { dayViewData -> dayViewData.title }.sorted()
                            && oldItem.dayViewEventList.map { dayViewData -> dayViewData.content }.sorted() == newItem.dayViewEventList.map { dayViewData -> dayViewData.content }.sorted()
                            && oldItem.dayViewEventList.map { dayViewData -> dayViewData.dateStart }.sorted() == newItem.dayViewEventList.map { dayViewData -> dayViewData.dateStart }.sorted()
                            && oldItem.dayViewEventList.map { dayViewData -> dayViewData.dateEnd }.sorted() == newItem.dayViewEventList.map { dayViewData -> dayViewData.dateEnd }.sorted()
                            && oldItem.dayViewEventList.map { dayViewData -> dayViewData.backgroundColor }.sorted() == newItem.dayViewEventList.map { dayViewData -> dayViewData.backgroundColor }.sorted()
                            && oldItem.dayViewEventList.map { dayViewData -> dayViewData.isVisio }.sorted() == newItem.dayViewEventList.map { dayViewData -> dayViewData.isVisio }.sorted()
        }

        /**
         * Fixed version number for Java serialization of this list.
         */
        private const val serialVersionUID: Long = 1
    }

    /**
     * The size comes from the range, not from the registered items, so dates with no registered
     * item still occupy a position.
     */
    override val size: Int get() = localDateRange.count()

    override fun isEmpty(): Boolean = localDateRange.isEmpty()

    override fun contains(element: DayView2ViewPagerDataUi): Boolean = listOfRegisteredEvent.contains(element)

    override fun containsAll(elements: Collection<DayView2ViewPagerDataUi>): Boolean =
            listOfRegisteredEvent.containsAll(elements)

    /**
     * Each call rebuilds the date list from the range, so cost grows with the range length. An
     * index outside the range throws IndexOutOfBoundsException. When several registered items
     * share a date, the first one wins.
     */
    override fun get(index: Int): DayView2ViewPagerDataUi {
        val date = localDateRange.iterator().asSequence().toList()[index]
        return listOfRegisteredEvent.firstOrNull { eventUi -> eventUi.dateReference == date }
                ?: DayView2ViewPagerDataUi(date, emptyList())
    }

    /**
     * Matches by date only, so any item with a date in the range finds that date's position
     * whatever its events are. A date outside the range gives -1.
     */
    override fun indexOf(element: DayView2ViewPagerDataUi): Int =
            localDateRange.iterator().asSequence().indexOf(element.dateReference)

    override fun lastIndexOf(element: DayView2ViewPagerDataUi): Int =
            localDateRange.iterator().asSequence().lastIndexOf(element.dateReference)

    /**
     * Lazy: the lambda reads listOfRegisteredEvent as it goes, so reassigning that list during
     * iteration affects the days not yet reached.
     */
    override fun iterator(): Iterator<DayView2ViewPagerDataUi> =
            localDateRange.iterator().asSequence().map { localDate -> listOfRegisteredEvent.firstOrNull { eventUi -> eventUi.dateReference == localDate }
                    ?: generateEmptyFrom(localDate) }.iterator()

    /**
     * The list is materialized first, so the iterator is a snapshot that ignores later
     * reassignment of listOfRegisteredEvent.
     */
    override fun listIterator(): ListIterator<DayView2ViewPagerDataUi> =
            localDateRange.iterator().asSequence().map { localDate -> listOfRegisteredEvent.firstOrNull { eventUi -> eventUi.dateReference == localDate }
                    ?: generateEmptyFrom(localDate) }.toList().listIterator()

    override fun listIterator(index: Int): ListIterator<DayView2ViewPagerDataUi> =
            localDateRange.iterator().asSequence().map { localDate -> listOfRegisteredEvent.firstOrNull { eventUi -> eventUi.dateReference == localDate }
                    ?: generateEmptyFrom(localDate) }.toList().listIterator(index)

    /**
     * Builds the whole list before slicing, so the bounds are checked against the full range
     * length.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<DayView2ViewPagerDataUi> =
            localDateRange.iterator().asSequence().map { localDate -> listOfRegisteredEvent.firstOrNull { eventUi -> eventUi.dateReference == localDate }
                    ?: generateEmptyFrom(localDate) }.toList().subList(fromIndex, toIndex)

    private fun generateEmptyFrom(localDate: LocalDate) = DayView2ViewPagerDataUi(localDate, emptyList())

    override fun equals(other: Any?): Boolean {
        return if (other !is DayView2ViewPagerUi) false
        else other.localDateRange == localDateRange && other.listOfRegisteredEvent == listOfRegisteredEvent
    }

    /**
     * size derives from localDateRange, so objects that are equal under equals also get equal
     * hashes.
     */
    override fun hashCode(): Int =
            ((localDateRange.hashCode() * 31) + (listOfRegisteredEvent.hashCode())) * 31 + size

    /**
     * Gives the position used by get for that date, so it can be paired with getLocalDateAt.
     */
    fun getPositionOf(date: LocalDate): Int = localDateRange.indexOf(date)

    fun getLocalDateAt(position: Int): LocalDate = localDateRange.iterator().asSequence().toList()[position]
}
