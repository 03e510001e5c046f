/*
 * Narrows a Messaging to the payloads whose lowercased lang equals language or defaultLanguage, or
 * to the first payload when none match, and copies every other field. Example: langs EN, FR and
 * de, with language fr and default en, keep EN and FR. An empty payload list makes first() throw.
 */
package com.melvonor.messaging.presentation.service

import com.melvonor.messaging.domain.model.Messaging

import java.util.Locale

object MessagingFilter {

    fun filter(messaging: Messaging, defaultLanguage: String, language: String = Locale.getDefault().language): Messaging {
        val payload = messaging.payload.filter {
            (it.lang.lowercase(Locale.getDefault()) == language || it.lang.lowercase(Locale.getDefault()) == defaultLanguage)
        }.ifEmpty { null } ?: listOf(messaging.payload.first())
        return Messaging(
            messaging.id,
            payload,
            messaging.type,
            messaging.received,
            messaging.read,
            messaging.answered,
            messaging.response,
            messaging.dateReceived,
            messaging.notSentReceipt,
            messaging.notSentResponse,
            messaging.notSentRead,
            messaging.isPublic
        )
    }
}
