/*
 * Serializable schedule entry: times are strings, campus, url, links and check-in are optional,
 * and day span, day index and registration flag are mutable with defaults 1, 1 and false.
 * compareToNotify and equals compare different field sets.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class Planning(
    var uid: String,
    val summary: String,
    val description: String,
    val dtstart: String,
    val dtend: String,
    val timezone: String,
    val picture: String?,
    val locations: List<Location>,
    val teachers: List<String>,
    val teacherUid: String?,
    val color: String?,
    val campus: Campus?,
    val url: Url?,
    val links: Links?,
    val checkIn: CheckIn?,
    var dayDuration:Int = 1,
    var dayNumber:Int = 1,
    var isRegister: Boolean = false
):Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * True if summary, dtstart, dtend, locations, teachers or links differ, so a changed
     * description alone yields false.
     */
    fun compareToNotify(other: Planning): Boolean{
        return !(summary == other.summary &&
                dtstart == other.dtstart &&
                dtend == other.dtend &&
                locations == other.locations &&
                teachers == other.teachers &&
                links == other.links)
    }

    /**
     * Replaces data-class equality with a check on seven fields, so entries differing only in
     * picture, color, campus or registration state compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Planning

        if (uid != other.uid) return false
        if (summary != other.summary) return false
        if (description != other.description) return false
        if (dtstart != other.dtstart) return false
        if (dtend != other.dtend) return false
        if (locations != other.locations) return false
        if (teachers != other.teachers) return false

        return true
    }
}
