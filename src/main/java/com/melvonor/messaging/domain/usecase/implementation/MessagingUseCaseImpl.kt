/*
 * Implements the messaging use case by forwarding every call unchanged to the MessagingRepository.
 * It adds no mapping, scheduling or error handling. The Completable, Single and LiveData returned
 * are the repository's own objects, so when work runs and on which thread depends on how the
 * repository built them and when callers subscribe or observe.
 */
package com.melvonor.messaging.domain.usecase.implementation

import androidx.lifecycle.LiveData
import com.melvonor.messaging.domain.boundary.MessagingRepository
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.domain.usecase.MessagingUseCase
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Keeps no state besides the repository reference, so calls need no particular order.
 */
class MessagingUseCaseImpl(
    private val repository: MessagingRepository,
) : MessagingUseCase {

    override fun sendReceipt(messaging: Messaging): Completable =
        repository.sendReceipt(messaging)

    override fun sendRead(messaging: Messaging): Completable =
        repository.sendRead(messaging)

    override fun sendMultipleChoiceResponse(messaging: Messaging, choiceId: Int): Completable =
        repository.sendMultipleChoiceResponse(messaging, choiceId)

    override fun sendOpenQuestionResponse(messaging: Messaging, response: String): Completable =
        repository.sendOpenQuestionResponse(messaging, response)

    override fun getAllMessaging(): LiveData<List<Messaging>> =
        repository.getAllMessaging()

    override fun getUnreadMessaging(): LiveData<List<Messaging>> =
        repository.getUnreadMessaging()

    override fun getMessagingById(id: Int): Single<Messaging> =
        repository.getMessagingById(id)

    override fun getMessagingSortedByAnswerAndDate(): LiveData<List<Messaging>> =
        repository.getMessagingSortedByAnswerAndDate()

    /**
     * These confirmation calls pass no message; the repository alone decides which messages still
     * need a receipt, read or response confirmation.
     */
    override fun sendReceiptConfirmationIfNeeded(): Completable =
        repository.sendReceiptConfirmationIfNeeded()

    override fun sendReadingConfirmationIfNeeded(): Completable =
        repository.sendReadingConfirmationIfNeeded()

    override fun sendResponseConfirmationIfNeeded(): Completable =
        repository.sendResponseConfirmationIfNeeded()

    override fun saveMessagingSimpleMessageAnswer(messaging: Messaging): Completable =
        repository.saveMessagingSimpleMessageAnswer(messaging)

    /**
     * Takes no argument, so what gets deleted is decided by the repository.
     */
    override fun deleteMessaging(): Completable =
        repository.deleteMessaging()
}
