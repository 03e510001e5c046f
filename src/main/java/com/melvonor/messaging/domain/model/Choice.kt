/*
 * One selectable option in a payload's choices, sent back by its id.
 */
package com.melvonor.messaging.domain.model

data class Choice(
    val choiceId: Int,
    val text: String
)
