/*
 * Holds one scan entry's fields; lmsId is the only nullable one.
 */
package com.melvonor.planning.domain.models

/**
 * As a plain class rather than a data class, instances compare by identity.
 */
class PlanningScanObject(
    val uid: String,
    val lmsId: String?,
    val title: String,
    val start: String,
    val end: String,
    val assertion: String
)
