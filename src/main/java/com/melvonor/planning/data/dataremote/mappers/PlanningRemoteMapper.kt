/*
 * Turns a remote planning list into a domain PlanningList by mapping each event and its nested
 * campus, URL, links and check-in data. mapToDomain sends every remote event through
 * mapPlanningToDomain, which rejects incomplete events. The private helpers merge a field's
 * singular and plural forms into one list. Nested mappers return null for a null input, while
 * missing lists inside links become empty lists.
 */
package com.melvonor.planning.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.planning.data.dataremote.models.CampusRemote
import com.melvonor.planning.data.dataremote.models.CheckInRemote
import com.melvonor.planning.data.dataremote.models.LinksRemote
import com.melvonor.planning.data.dataremote.models.LocationRemote
import com.melvonor.planning.data.dataremote.models.MiscRemote
import com.melvonor.planning.data.dataremote.models.PlanningListRemote
import com.melvonor.planning.data.dataremote.models.PlanningRemote
import com.melvonor.planning.data.dataremote.models.UrlRemote
import com.melvonor.planning.data.dataremote.models.VideconferenceRemote
import com.melvonor.planning.domain.models.Campus
import com.melvonor.planning.domain.models.CheckIn
import com.melvonor.planning.domain.models.Links
import com.melvonor.planning.domain.models.Location
import com.melvonor.planning.domain.models.Misc
import com.melvonor.planning.domain.models.Planning
import com.melvonor.planning.domain.models.PlanningList
import com.melvonor.planning.domain.models.Url
import com.melvonor.planning.domain.models.Videconference

object PlanningRemoteMapper : RemoteMapper<PlanningListRemote, PlanningList> {
    override fun mapToDomain(dataRemote: PlanningListRemote)
        = PlanningList(dataRemote.timestamp, dataRemote.response.mapNotNull { mapPlanningToDomain(it) }.toMutableList())

    fun mapPlanningToDomain(planningRemote: PlanningRemote): Planning? {
        return with(planningRemote) {
            // An event is dropped (returns null) when uid, dtstart or dtend is null or blank.
            // summary and description default to empty strings, and the other fields are passed as
            // given.
            if (uid.isNullOrBlank()
                || dtstart.isNullOrBlank()
                || dtend.isNullOrBlank()) null
            else Planning(
                uid,
                summary ?: "",
                description ?: "",
                dtstart,
                dtend,
                timezone,
                picture,
                mapToLocationList(location, locations, locationsWithId),
                mapToList(teacher, teachers),
                teacherUid,
                color,
                mapCampusToDomain(campus),
                mapUrlToDomain(url),
                mapLinkToDomain(links),
                mapCheckInToDomain(checkIn)
            )
        }
    }

    /**
     * Fills the list in a fixed order: the single value, then the plain list, then the entries
     * that carry ids. For example, single "Room 1", list ["Lab"] and an entry with uid "L9" and a
     * null label give [("","Room 1"), ("","Lab"), ("L9","L9")].
     */
    private fun mapToLocationList(single: String?, list: List<String>?, locationsWithId: List<LocationRemote>?): List<Location> {
        val lst = mutableListOf<Location>()
        // Plain strings get an empty uid. The single value is added only if it passes
        // isNotNullOrBlank, while entries of list are added without that check.
        single?.takeIf { it.isNotNullOrBlank() }?.let { lst.add(Location("", it)) }
        list?.let { lst.addAll(it.map { l -> Location("", l) }) }
        // An entry's label falls back to its uid, and an entry with neither label nor uid is
        // skipped.
        locationsWithId?.let { lst.addAll(it.mapNotNull { l -> (l.label ?: l.uid)?.let { label -> Location(l.uid, label) } }) }
        return lst
    }

    /**
     * There is no blank check here: only a null single value is skipped, so an empty-string
     * teacher is still added first.
     */
    private fun mapToList(single: String?, list: List<String>?): List<String> {
        val lst = mutableListOf<String>()
        single?.let { lst.add(it) }
        list?.let { lst.addAll(it) }
        return lst
    }

    fun mapCampusToDomain(campusRemote: CampusRemote?)
        = campusRemote?.let { Campus(it.id, it.name) }

    fun mapUrlToDomain(urlRemote: UrlRemote?)
        = urlRemote?.let { Url(it.syllabus, it.website, it.materials) }

    fun mapCheckInToDomain(checkInRemote: CheckInRemote?)
        = checkInRemote?.let { CheckIn(it.from, it.until, it.lmsId) }

    /**
     * Missing videoconference, misc or lms lists become empty lists. The lms entries reuse the
     * misc mapper, so only their url is kept.
     */
    fun mapLinkToDomain(linksRemote: LinksRemote?)
        = linksRemote?.let { Links(
            it.videconferences?.let { m -> mapVideoconferenceToDomain(m) } ?: listOf(),
            it.miscs?.let { m -> mapMiscToDomain(m) } ?: listOf(),
            it.lms?.let { m -> mapMiscToDomain(m) } ?: listOf()
        )}

    /**
     * A null label or url becomes an empty string rather than dropping the entry.
     */
    fun mapVideoconferenceToDomain(videconference: List<VideconferenceRemote>?)
        = videconference?.map { Videconference(it.label ?: "", it.url ?: "") }

    fun mapMiscToDomain(misc: List<MiscRemote>?)
        = misc?.map { Misc(it.url ?: "") }
}
