package com.melvonor.planning.data.dataremote.models

/**
 * Videoconference data model for a course.
 *
 * @property url url of where can happen the videoconference
 */
data class VideconferenceRemote(
    val label: String?,
    val url: String?
)
