/*
 * Converts messages between domain models and UI models, in both directions, in a stateless
 * object. A list call maps each message, each message maps its payloads, and each payload maps its
 * choices, so the whole tree is copied level by level. Fields keep their names except that domain
 * dateReceived pairs with UI dateTimeReceived. Because each level uses map, element order is kept
 * and empty lists come back empty.
 */
package com.melvonor.messaging.presentation.mapper

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.messaging.domain.model.Choice
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.domain.model.Payload
import com.melvonor.messaging.presentation.model.ChoiceUi
import com.melvonor.messaging.presentation.model.MessagingUi
import com.melvonor.messaging.presentation.model.PayloadUi

object MessagingDomainMapper : DomainMapper<List<Messaging>, List<MessagingUi>> {

    /**
     * Implements the DomainMapper contract by mapping each message on its own; a list of three
     * messages yields three MessagingUi in the same order.
     */
    override fun mapToUi(data: List<Messaging>): List<MessagingUi> {
        return data.map { mapMessagingToUi(it) }
    }

    /**
     * Copies every field one to one and recurses into payloads; only the received date changes
     * name, becoming dateTimeReceived.
     */
    fun mapMessagingToUi(messaging: Messaging): MessagingUi {
        return messaging.run {
            MessagingUi(
                id = id,
                payload = payload.map { mapPayloadToUi(it) },
                type = type,
                received = received,
                read = read,
                answered = answered,
                response = response,
                dateTimeReceived = dateReceived,
                notSentReceipt = notSentReceipt,
                notSentResponse = notSentResponse,
                notSentRead = notSentRead,
                isPublic = isPublic
            )
        }
    }

    /**
     * Carries language, title and content over unchanged and maps each nested choice.
     */
    fun mapPayloadToUi(payload: Payload): PayloadUi {
        return payload.run {
            PayloadUi(
                lang = lang,
                title = title,
                content = content,
                choices = choices.map { mapChoiceToUi(it) }
            )
        }
    }
    fun mapChoiceToUi(choice: Choice): ChoiceUi {
        return ChoiceUi(choiceId = choice.choiceId, text = choice.text)
    }

    /**
     * Reverse of mapToUi: UI messages go back to domain objects in the same order.
     */
    fun mapToDomain(data: List<MessagingUi>): List<Messaging> {
        return data.map { mapMessagingToDomain(it) }
    }

    /**
     * Mirrors mapMessagingToUi field for field, so a round trip through both gives back equal
     * values for every field listed here.
     */
    fun mapMessagingToDomain(messagingUi: MessagingUi): Messaging {
        return messagingUi.run {
            Messaging(
                id = id,
                payload = payload.map { mapPayloadToDomain(it) },
                type = type,
                received = received,
                read = read,
                answered = answered,
                response = response,
                dateReceived = dateTimeReceived,
                notSentReceipt = notSentReceipt,
                notSentResponse = notSentResponse,
                notSentRead = notSentRead,
                isPublic = isPublic
            )
        }
    }

    /**
     * Rebuilds a domain payload, mapping its choices back with mapChoiceToDomain.
     */
    fun mapPayloadToDomain(payload: PayloadUi): Payload {
        return payload.run {
            Payload(
                lang = lang,
                title = title,
                content = content,
                choices = choices.map { mapChoiceToDomain(it) }
            )
        }
    }

    fun mapChoiceToDomain(choice: ChoiceUi): Choice {
        return Choice(choiceId = choice.choiceId, text = choice.text)
    }
}
