/*
 * Declares the messaging operations as reactive results: sending receipts, reads, answers and
 * confirmations returns a Completable, lists are observed as LiveData, and one message by id is
 * fetched as a Single.
 */
package com.melvonor.messaging.domain.usecase

import androidx.lifecycle.LiveData
import com.melvonor.messaging.domain.model.Messaging
import io.reactivex.Completable
import io.reactivex.Single

interface MessagingUseCase {
    fun saveMessagingSimpleMessageAnswer(messaging: Messaging): Completable
    fun sendReceipt(messaging: Messaging): Completable
    fun sendRead(messaging: Messaging): Completable
    fun sendMultipleChoiceResponse(messaging: Messaging, choiceId: Int): Completable
    fun sendOpenQuestionResponse(messaging: Messaging, response: String): Completable
    fun getAllMessaging(): LiveData<List<Messaging>>
    fun getUnreadMessaging(): LiveData<List<Messaging>>
    fun getMessagingById(id: Int): Single<Messaging>
    fun getMessagingSortedByAnswerAndDate(): LiveData<List<Messaging>>
    /**
     * The three IfNeeded confirmations take no message, so which messages they act on is not
     * chosen by the caller.
     */
    fun sendReceiptConfirmationIfNeeded(): Completable
    fun sendReadingConfirmationIfNeeded(): Completable
    fun sendResponseConfirmationIfNeeded(): Completable
    fun deleteMessaging(): Completable
}
