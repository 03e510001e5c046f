package com.melvonor.planning.data.dataremote.models

/**
 * URL data model related to a course.
 *
 * @property syllabus syllabus
 * @property website website
 * @property materials materials
 */
data class UrlRemote(
    val syllabus: String,
    val website: String,
    val materials: String
)
