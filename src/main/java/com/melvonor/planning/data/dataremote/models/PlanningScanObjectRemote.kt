/*
 * Scan record parsed from JSON; only lmsId may be null, and it comes from the lms_id key.
 */
package com.melvonor.planning.data.dataremote.models

import com.squareup.moshi.Json

data class PlanningScanObjectRemote(
    val uid: String,
    @Json(name = "lms_id") val lmsId: String?,
    val title: String,
    val start: String,
    val end: String,
    val assertion: String
)
