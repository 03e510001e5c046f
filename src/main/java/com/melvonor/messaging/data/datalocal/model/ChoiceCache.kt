/*
 * Cached answer option: a numeric choice id and its text.
 */
package com.melvonor.messaging.data.datalocal.model

data class ChoiceCache(
    val choiceId: Int,
    val text: String,
)
