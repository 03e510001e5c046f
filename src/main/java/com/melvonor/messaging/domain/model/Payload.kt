/*
 * One localized version of a message: language, title, content and choices.
 */
package com.melvonor.messaging.domain.model

data class Payload(
    val lang: String,
    val title: String,
    val content: String,
    val choices: List<Choice>
)
