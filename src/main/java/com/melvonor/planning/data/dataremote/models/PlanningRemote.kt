package com.melvonor.planning.data.dataremote.models

import com.squareup.moshi.Json

/**
 * Planning Data model for a course.
 *
 * @property uid uid
 * @property summary summary
 * @property description description
 * @property dtstart start date
 * @property dtend end date
 * @property timezone timezone information
 * @property picture course picture
 * @property teacher course's teacher
 * @property planning planning
 * @property teachers list of teachers
 * @property teacherUid uid of the teacher
 * @property location location
 * @property locations list of locations
 * @property locationsWithId list of locations with ID
 * @property color color of the course
 * @property campus campus
 * @property url url
 * @property links links
 * @property checkIn check-in
 */
data class PlanningRemote(
    val uid: String?,
    val summary: String?,
    val description: String?,
    val dtstart: String?,
    val dtend: String?,
    val timezone: String,
    val picture: String?,
    val teacher: String?,
    val planning: String?,
    val teachers: List<String>?,
    @Json(name = "teacher_uid") val teacherUid: String?,
    val location: String?,
    val locations: List<String>?,
    @Json(name = "locations_with_id") val locationsWithId: List<LocationRemote>?,
    val color: String?,
    val campus: CampusRemote?,
    val url: UrlRemote?,
    val links: LinksRemote?,
    @Json(name = "check_in") val checkIn: CheckInRemote?
)
