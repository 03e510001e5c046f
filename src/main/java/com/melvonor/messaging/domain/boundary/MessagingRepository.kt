/*
 * Defines the messaging data operations offered to the domain: observable lists, a single lookup
 * by id, server confirmations for receipt, read and answers, and deletions.
 */
package com.melvonor.messaging.domain.boundary

import androidx.lifecycle.LiveData

import com.melvonor.messaging.domain.model.Messaging

import io.reactivex.Completable
import io.reactivex.Single

interface MessagingRepository {

    fun getUnreadMessaging(): LiveData<List<Messaging>>

    fun getAllMessaging(): LiveData<List<Messaging>>

    fun getMessagingById(id: Int): Single<Messaging>

    fun getMessagingSortedByAnswerAndDate(): LiveData<List<Messaging>>

    fun saveMessagingSimpleMessageAnswer(messaging: Messaging): Completable

    /**
     * The IfNeeded calls take no argument, so choosing which messages to confirm is left to the
     * implementation.
     */
    fun sendResponseConfirmationIfNeeded(): Completable

    fun sendReceiptConfirmationIfNeeded(): Completable

    fun sendReadingConfirmationIfNeeded(): Completable

    fun sendReceipt(messaging: Messaging): Completable

    fun sendRead(messaging: Messaging): Completable

    fun sendOpenQuestionResponse(messaging: Messaging, response: String): Completable

    fun sendMultipleChoiceResponse(messaging: Messaging, choiceId: Int): Completable

    fun deleteMessaging(): Completable

    fun deletePrivateMessaging(): Completable

}
