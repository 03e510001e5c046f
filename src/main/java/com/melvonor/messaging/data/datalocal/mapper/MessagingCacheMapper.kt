/*
 * Copies messaging records between the local cache models and the domain models, field by field. A
 * message's payloads are mapped in their existing order, and each payload's choices are mapped the
 * same way. The domain-bound and cache-bound functions mirror each other, so a field added to one
 * model needs matching changes in both directions.
 */
package com.melvonor.messaging.data.datalocal.mapper

import com.melvonor.messaging.data.datalocal.model.ChoiceCache
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import com.melvonor.messaging.data.datalocal.model.PayloadCache
import com.melvonor.messaging.domain.model.Choice
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.domain.model.Payload

object MessagingCacheMapper {

    /**
     * The default argument is the receiver, so cache.mapMessagingToDomain() works. Arguments are
     * positional and must stay in the order of the Messaging constructor.
     */
    fun MessagingCache.mapMessagingToDomain(messaging: MessagingCache = this): Messaging = Messaging(
        messaging.id,
        messaging.payload.map(::mapPayloadToDomain),
        messaging.type,
        messaging.received,
        messaging.read,
        messaging.answered,
        messaging.response,
        messaging.dateReceived,
        messaging.notSentReceipt,
        messaging.notSentResponse,
        messaging.notSentRead,
        messaging.isPublic,
    )

    /**
     * An empty choices list maps to an empty list.
     */
    fun mapPayloadToDomain(payload: PayloadCache): Payload = Payload(
        payload.lang,
        payload.title,
        payload.content,
        payload.choices.map(::mapChoiceToDomain)
    )

    fun mapChoiceToDomain(choice: ChoiceCache): Choice = Choice(
        choice.choiceId,
        choice.text
    )

    /**
     * The reverse of mapMessagingToDomain. The positional order must match the MessagingCache
     * constructor.
     */
    fun Messaging.mapMessagingToCache(messaging: Messaging = this): MessagingCache = MessagingCache(
        messaging.id,
        messaging.payload.map(::mapPayloadToCache),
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

    fun mapPayloadToCache(payload: Payload): PayloadCache = PayloadCache(
        payload.lang,
        payload.title,
        payload.content,
        payload.choices.map(::mapChoiceToCache)
    )

    fun mapChoiceToCache(choice: Choice): ChoiceCache = ChoiceCache(
        choice.choiceId,
        choice.text
    )

}
