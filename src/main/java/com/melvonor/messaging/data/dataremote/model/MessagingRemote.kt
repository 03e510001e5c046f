/*
 * One server message: its id, its payloads and its type string.
 */
package com.melvonor.messaging.data.dataremote.model

data class MessagingRemote(
    val id: Int,
    val payload: List<PayloadRemote>,
    val type: String
)
