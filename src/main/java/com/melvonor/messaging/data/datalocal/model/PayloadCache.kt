/*
 * Cached payload for one language: title, content and its choices.
 */
package com.melvonor.messaging.data.datalocal.model

data class PayloadCache(
    val lang: String,
    val title: String,
    val content: String,
    val choices: List<ChoiceCache>,
)
