/*
 * Cached form of one message: payload list, type, response, read and answered flags, receive time,
 * and three notSent flags.
 */
package com.melvonor.messaging.data.datalocal.model

import java.time.ZonedDateTime

data class MessagingCache(
    val id: Int,
    val payload: List<PayloadCache>,
    val type: String,
    val received: Boolean,
    val read: Boolean,
    val answered: Boolean,
    val response: String,
    val dateReceived: ZonedDateTime,
    val notSentReceipt: Boolean,
    val notSentResponse: Boolean,
    val notSentRead: Boolean,
    val isPublic: Boolean,
)
