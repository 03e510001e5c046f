/*
 * Moshi model for one payload. The capitalised JSON keys Lang, Title, Content and Choices become
 * these properties.
 */
package com.melvonor.messaging.data.dataremote.model

import com.squareup.moshi.Json

data class PayloadRemote(
    @Json(name = "Lang") val lang: String,
    @Json(name = "Title") val title: String,
    @Json(name = "Content") val content: String,
    @Json(name = "Choices") val choices: List<ChoiceRemote>
)
