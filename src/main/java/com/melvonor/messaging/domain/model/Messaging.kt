/*
 * A message with its payload list, type, received, read and answered state, reply text, arrival
 * time, public flag and three not-sent flags.
 */
package com.melvonor.messaging.domain.model

import java.time.ZonedDateTime

data class Messaging(
    val id: Int,
    val payload: List<Payload>,
    val type: String,
    val received: Boolean,
    val read: Boolean,
    val answered: Boolean,
    val response: String,
    val dateReceived: ZonedDateTime,
    val notSentReceipt: Boolean,
    val notSentResponse: Boolean,
    val notSentRead: Boolean,
    val isPublic: Boolean
)
