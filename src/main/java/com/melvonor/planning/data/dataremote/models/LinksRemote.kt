/*
 * Groups link lists read from "@"-prefixed JSON keys; lms reuses MiscRemote, and each list may be
 * null.
 */
package com.melvonor.planning.data.dataremote.models

import com.squareup.moshi.Json

data class LinksRemote(

    @Json(name = "@videoconference")
    val videconferences: List<VideconferenceRemote>?,
    @Json(name = "@misc")
    val miscs: List<MiscRemote>?,
    @Json(name = "@lms")
    val lms: List<MiscRemote>?,
)
