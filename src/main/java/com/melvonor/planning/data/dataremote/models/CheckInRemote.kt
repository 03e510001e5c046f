/*
 * Holds a check-in window as from/until strings, plus an optional "lms_id".
 */
package com.melvonor.planning.data.dataremote.models

import com.squareup.moshi.Json

data class CheckInRemote(
    val from: String,
    val until: String,
    @Json(name = "lms_id")
    val lmsId: String?,
)
