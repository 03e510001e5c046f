/*
 * Converts server messages into domain Messaging objects, mapping payloads and their choices one
 * by one. Local state is reset to a fresh arrival.
 */
package com.melvonor.messaging.data.dataremote.mapper

import com.melvonor.core.data.service.DateService
import com.melvonor.core.data.service.implementation.DateServiceImpl
import com.melvonor.messaging.data.dataremote.model.ChoiceRemote
import com.melvonor.messaging.data.dataremote.model.MessagingRemote
import com.melvonor.messaging.data.dataremote.model.PayloadRemote
import com.melvonor.messaging.domain.model.Choice
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.domain.model.Payload

class MessagingRemoteMapper(private val dateService: DateService) {

    companion object {
        /**
         * Wires the default DateServiceImpl. Tests can pass their own DateService to the
         * constructor.
         */
        fun create(): MessagingRemoteMapper = MessagingRemoteMapper(DateServiceImpl())
    }

    /**
     * The remote model has no public flag, so the caller supplies isPublic. dateReceived is the
     * device's current date at mapping time, not a server value. Mapping the same message twice
     * therefore gives two different dates, and any read or answered state the app had is reset.
     */
    fun mapMessagingToDomain(messaging: MessagingRemote, isPublic: Boolean): Messaging = Messaging(
        id = messaging.id,
        payload = messaging.payload.map { mapPayloadToDomain(it) },
        type = messaging.type,
        received = true,
        read = false,
        answered = false,
        response = "",
        dateReceived = dateService.getCurrentDate(),
        notSentReceipt = false,
        notSentResponse = false,
        notSentRead = false,
        isPublic = isPublic
    )

    fun mapPayloadToDomain(payload: PayloadRemote): Payload = Payload(
        lang = payload.lang,
        title = payload.title,
        content = payload.content,
        choices = payload.choices.map { mapChoiceToDomain(it) }
    )

    fun mapChoiceToDomain(choice: ChoiceRemote): Choice = Choice(
        choiceId = choice.choiceId,
        text = choice.text
    )
}
