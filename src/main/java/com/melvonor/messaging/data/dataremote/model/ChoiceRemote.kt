/*
 * Moshi reads the JSON keys "ChoiceID" and "Text" into these properties.
 */
package com.melvonor.messaging.data.dataremote.model

import com.squareup.moshi.Json

data class ChoiceRemote(
    @Json(name = "ChoiceID") val choiceId: Int,
    @Json(name = "Text") val text: String
)
