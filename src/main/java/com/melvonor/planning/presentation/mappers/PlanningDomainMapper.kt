/*
 * Turns a domain planning list into the list the screen shows. Each multi-day event is expanded
 * into one item per day, all items are sorted by the day they fall on, and each is converted to a
 * PlanningUi with flags for today, past and start of a new day group. The day-group flag comes
 * from isFirstItemContainer, which reads and updates the object's currentDate and currentOffset,
 * so items must be mapped in sorted order, one list at a time. That state lives in the singleton
 * and carries over from one list to the next.
 */
package com.melvonor.planning.presentation.mappers

import android.util.Log

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.core.utils.DateUtils
import com.melvonor.core.utils.DateUtils.convertDateTimestampToEeeD
import com.melvonor.core.utils.DateUtils.parseDateFromTimestamp
import com.melvonor.planning.domain.models.Campus
import com.melvonor.planning.domain.models.CheckIn
import com.melvonor.planning.domain.models.Links
import com.melvonor.planning.domain.models.Location
import com.melvonor.planning.domain.models.Misc
import com.melvonor.planning.domain.models.Planning
import com.melvonor.planning.domain.models.PlanningList
import com.melvonor.planning.domain.models.Url
import com.melvonor.planning.domain.models.Videconference
import com.melvonor.planning.presentation.models.CampusUi
import com.melvonor.planning.presentation.models.CheckInUi
import com.melvonor.planning.presentation.models.LinksUi
import com.melvonor.planning.presentation.models.LocationUi
import com.melvonor.planning.presentation.models.MiscUi
import com.melvonor.planning.presentation.models.PlanningListUiItem
import com.melvonor.planning.presentation.models.PlanningUi
import com.melvonor.planning.presentation.models.UrlUi
import com.melvonor.planning.presentation.models.VideconferenceUi

import java.util.Calendar

import kotlin.Pair

object PlanningDomainMapper : DomainMapper<PlanningList, PlanningListUiItem> {

    /**
     * Start timestamp of the last item that opened a day group; it stays empty until the first
     * item is ever mapped.
     */
    private var currentDate = ""

    /**
     * dayNumber - 1 of that same item, so its shown day is currentDate's day of year plus this
     * offset.
     */
    private var currentOffset = 0

    /**
     * Uses the same pipeline as the single-argument mapToUi, but also marks each item as
     * registered. An item counts as registered when its uid is the first element of any pair in
     * uids, whatever the Boolean: uids [("a", false)] still gives isRegister = true for uid "a".
     */
    fun mapToUi(data: PlanningList, uids: List<Pair<String, Boolean>>): PlanningListUiItem {

        // Copies for later days are gathered here and appended after onEach, because adding to the
        // list while onEach iterates it would throw a ConcurrentModificationException.
        val planningAdditionalItems = mutableListOf<Planning>()

        Log.d("TAG", "mapToUi:uids ${uids.toMap()}")

        return data.run {
            planningList.filterNotNull().toMutableList().run {

                val list = this.onEach {
                    list -> list.isRegister = uids.toMap().keys.contains(list.uid)

                    // dayDuration comes from DateUtils.getDayDiff on start and end; only values
                    // above 1 produce copies.
                    list.dayDuration = DateUtils.getDayDiff(list.dtstart, list.dtend)

                    // One extra copy per additional day of a multi-day event
                    if(list.dayDuration > 1) {
                        // For dayDuration 3 this adds copies with dayNumber 2 and 3, and the
                        // original stays in place with its own dayNumber.
                        for (i in 2..list.dayDuration) {
                            planningAdditionalItems.add(list.copy(dayNumber = i))
                        }
                    }
                }

                // list and this are the same MutableList, since onEach returns its receiver, so
                // the appended copies are included in the sort below.
                addAll(planningAdditionalItems)
                planningAdditionalItems.clear()

                // Orders by start, moved forward by dayNumber - 1 days, then by end time when
                // starts are equal; copies past day one are reset to midnight.
                list.sortedWith { a, b ->
                    val startDateCalendarA = parseDateFromTimestamp(a.dtstart, a.timezone)
                        .run {
                            add(Calendar.DAY_OF_YEAR, a.dayNumber - 1)

                            if (a.dayNumber > 1) {
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }

                            this
                        }

                    val startDateCalendarB = parseDateFromTimestamp(b.dtstart, b.timezone)
                        .run {
                            add(Calendar.DAY_OF_YEAR, b.dayNumber - 1)

                            if (b.dayNumber > 1) {
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }

                            this
                        }

                    // For example, an event from Monday 10:00 to Wednesday has its dayNumber 2
                    // copy at Tuesday 00:00:00, so that copy sorts before a Tuesday 09:00 event.
                    val compareValue = startDateCalendarA.compareTo(startDateCalendarB)

                    // Equal effective starts are ordered by the unshifted end time, so the
                    // earlier-ending event comes first.
                    if (compareValue == 0) {
                        val endDateCalendarA =
                            parseDateFromTimestamp(a.dtend, a.timezone)

                        val endDateCalendarB =
                            parseDateFromTimestamp(b.dtend, b.timezone)

                        endDateCalendarA.compareTo(endDateCalendarB)
                    } else {
                        compareValue
                    }
                }.map {
                    planning ->
                    mapPlanningToUi(planning)
                }
            }.run {
                // Wraps the sorted UI items together with the source list's own timestamp.
                PlanningListUiItem(
                    timestamp,
                    this
                )
            }
        }
    }

    /**
     * Runs the same expansion, sort and mapping as the uids overload, without setting isRegister.
     */
    override fun mapToUi(data: PlanningList): PlanningListUiItem {

        val planningAdditionalItems = mutableListOf<Planning>()

        return data.run {
            planningList.filterNotNull().toMutableList().run {

                val list = this.onEach {
                        list ->
                    list.dayDuration = DateUtils.getDayDiff(list.dtstart, list.dtend)

                    // One extra copy per additional day of a multi-day event
                    if(list.dayDuration > 1) {
                        for (i in 2..list.dayDuration) {
                            planningAdditionalItems.add(list.copy(dayNumber = i))
                        }
                    }
                }

                addAll(planningAdditionalItems)
                planningAdditionalItems.clear()

                list.sortedWith { a, b ->
                    val startDateCalendarA = parseDateFromTimestamp(a.dtstart, a.timezone)
                        .run {
                            add(Calendar.DAY_OF_YEAR, a.dayNumber - 1)

                            if (a.dayNumber > 1) {
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }

                            this
                        }

                    val startDateCalendarB = parseDateFromTimestamp(b.dtstart, b.timezone)
                        .run {
                            add(Calendar.DAY_OF_YEAR, b.dayNumber - 1)

                            if (b.dayNumber > 1) {
                                set(Calendar.HOUR_OF_DAY, 0)
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                            }

                            this
                        }

                    val compareValue = startDateCalendarA.compareTo(startDateCalendarB)

                    if (compareValue == 0) {
                        val endDateCalendarA =
                            parseDateFromTimestamp(a.dtend, a.timezone)

                        val endDateCalendarB =
                            parseDateFromTimestamp(b.dtend, b.timezone)

                        endDateCalendarA.compareTo(endDateCalendarB)
                    } else {
                        compareValue
                    }
                }.map {
                        planning ->
                    mapPlanningToUi(planning)
                }
            }.run {
                PlanningListUiItem(
                    timestamp,
                    this
                )
            }
        }
    }

    /**
     * Builds the UI item positionally, so the argument order must match PlanningUi's constructor.
     * The computed flags use the effective day, dtstart plus dayNumber - 1. isFirstItemContainer
     * changes shared state on every call, so calling this outside the sorted mapping changes which
     * items open a day group.
     */
    fun mapPlanningToUi(planning: Planning): PlanningUi {
        return PlanningUi(
            planning.uid,
            planning.summary,
            planning.description,
            planning.dtstart,
            planning.dtend,
            planning.timezone,
            planning.picture,
            mapLocationsToUi(planning.locations),
            planning.teachers,
            planning.teacherUid,
            planning.color,
            mapCampusToUi(planning.campus),
            mapUrlToUi(planning.url),
            mapLinkToUi(planning.links),
            mapCheckInToUi(planning.checkIn),
            currentDay(planning.dtstart, planning.timezone, planning.dayNumber),
            convertDateTimestampToEeeD(planning.dtstart, planning.dayNumber),
            isInThePast(planning.dtend, planning.timezone),
            isFirstItemContainer(planning.dtstart, planning.timezone, planning.dayNumber),
            false,
            planning.dayDuration,
            planning.dayNumber,
            planning.isRegister
        )
    }

    private fun mapLocationsToUi(locations: List<Location>): List<LocationUi> {
        return locations.map { LocationUi(it.uid, it.label) }
    }

    private fun mapCampusToUi(campus: Campus?): CampusUi? {
        return campus?.run {  CampusUi(id, name) }
    }

    private fun mapCheckInToUi(checkIn: CheckIn?): CheckInUi? {
        return checkIn?.run {  CheckInUi(from, until, lmsId) }
    }

    private fun mapUrlToUi(url: Url?): UrlUi? {
        return url?.run {  UrlUi(syllabus, website, materials) }
    }

    /**
     * Null link lists become empty lists, so LinksUi always receives three non-null lists. lms
     * entries are converted like miscs, keeping only their url.
     */
    private fun mapLinkToUi(links: Links?): LinksUi? {
        return links?.run {
            LinksUi(
                (
                        mapVideoconferenceToUi(videconferences)
                        ?: listOf()),
                (
                        mapMiscToUi(miscs)
                        ?: listOf()),
                (
                        mapMiscToUi(lms)
                        ?: listOf())
            )
        }
    }

    private fun mapVideoconferenceToUi(videconference: List<Videconference>?): List<VideconferenceUi>? {
        return videconference?.map { VideconferenceUi(it.label, it.url) }
    }

    private fun mapMiscToUi(misc: List<Misc>?): List<MiscUi>? {
        return misc?.map { MiscUi(it.url) }
    }

    /**
     * True when the event's effective day (start day of year plus dayNumber - 1) equals today's
     * day of year in the matching year.
     */
    private fun currentDay(dstart: String, timezone: String, dayNumber: Int): Boolean {
        val currentDate = Calendar.getInstance()
        val dstartDate = parseDateFromTimestamp(dstart, timezone)

        // Year length used for wrap-around: 366 when today's day of year is a multiple of 4,
        // otherwise 365.
        val isLeapYear = if (currentDate.get(Calendar.DAY_OF_YEAR) % 4 == 0) { 366 } else { 365 }

        val offset: Int = (dayNumber - 1)

        // An effective day past the year length is wrapped into the next year. Start day 364 with
        // dayNumber 3 and length 365 gives 366, so it matches only day 1 of the following year.
        val result: Boolean = if ((dstartDate.get(Calendar.DAY_OF_YEAR) + offset) > isLeapYear) {
            !((currentDate.get(Calendar.DAY_OF_YEAR) != (dstartDate.get(Calendar.DAY_OF_YEAR) + offset - isLeapYear)) || (currentDate.get(Calendar.YEAR) != dstartDate.get(Calendar.YEAR) + 1))
        } else {
            // Otherwise both the day of year and the year must match exactly.
            !((currentDate.get(Calendar.DAY_OF_YEAR) != dstartDate.get(Calendar.DAY_OF_YEAR) + offset) || (currentDate.get(Calendar.YEAR) != dstartDate.get(Calendar.YEAR)))
        }

        return result
    }

    private fun isInThePast(dtend: String, timezone: String): Boolean {
        val currentDate = Calendar.getInstance()
        val dendDate = parseDateFromTimestamp(dtend, timezone)
        // The check is strictly after the end, so an event ending exactly now is not yet in the
        // past.
        return currentDate.after(dendDate)
    }

    /**
     * Returns true when this item falls on a different effective day than the last group start,
     * and records it as the new group start. The very first call only records the item and returns
     * false. Example: stored day 40 with offset 0, then an item on day 39 with dayNumber 2 gives
     * 40, so it stays in the same group.
     */
    private fun isFirstItemContainer(date: String, timezone: String, dayNumber: Int): Boolean {

        if(currentDate.isEmpty()) {
            currentDate = date
            currentOffset = dayNumber - 1
            return false
        }

        // Both timestamps are parsed with this item's timezone, and only the day of year is
        // compared, not the year.
        val d1 = parseDateFromTimestamp(date, timezone)
        val d2 = parseDateFromTimestamp(currentDate, timezone)

        val offset: Int = (dayNumber - 1)

        if(d1.get(Calendar.DAY_OF_YEAR) + offset != d2.get(Calendar.DAY_OF_YEAR) + currentOffset) {
            currentDate = date
            currentOffset = offset
            return true
        }

        return false
    }
}
