/*
 * Sends message acknowledgements and answers to the remote service, records each outcome in the
 * local cache, and serves cached messages to callers as domain objects. Every send method writes
 * the cache on both success and failure. A failure leaves a not-sent flag set. The matching
 * IfNeeded method later reads rows with that flag and pushes them through the same send method, so
 * a successful retry clears the flag. Read queries are mapped from cache to domain objects, and
 * isLogged decides whether they cover all messages or only public ones.
 */
package com.melvonor.messaging.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.melvonor.messaging.data.datalocal.mapper.MessagingCacheMapper.mapMessagingToCache
import com.melvonor.messaging.data.datalocal.mapper.MessagingCacheMapper.mapMessagingToDomain
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import com.melvonor.messaging.data.datalocal.service.MessagingLocalService
import com.melvonor.messaging.data.dataremote.service.MessagingRemoteService
import com.melvonor.messaging.domain.boundary.MessagingRepository
import com.melvonor.messaging.domain.model.Messaging
import com.melvonor.messaging.presentation.model.MessagingType
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

/**
 * isLogged is fixed at construction, so each query picks the full or public-only variant from it
 * for the lifetime of this instance.
 */
internal class MessagingRepositoryImpl(
    private val remoteService: MessagingRemoteService,
    private val localService: MessagingLocalService,
    private val isLogged: Boolean
) : MessagingRepository {

    /**
     * doOnError runs the cache write and then passes the error on, so subscribers still see the
     * failure after the flag has been saved.
     */
    override fun sendReceipt(messaging: Messaging): Completable =
        remoteService.sendReceipt(messaging.id).doOnError {
            // A 404 counts as already acknowledged, so the pending flag is cleared and the receipt
            // is not retried; any other error keeps notSentReceipt true for
            // sendReceiptConfirmationIfNeeded to resend.
            val isAlreadyRead = it is HttpException && it.code() == 404
            saveMessagingCache(messaging.mapMessagingToCache().copy(notSentReceipt = !isAlreadyRead))
        }.doOnComplete {
            // Success clears the pending receipt flag, so sendReceiptConfirmationIfNeeded no
            // longer selects this message.
            saveMessagingCache(messaging.copy(notSentReceipt = false).mapMessagingToCache())
        }

    override fun sendRead(messaging: Messaging): Completable =
        remoteService.postRead(messaging.id).doOnError {
            // The message is marked read locally whatever the outcome; only a non-404 failure
            // leaves notSentRead true for a later retry.
            val isAlreadyRead = it is HttpException && it.code() == 404
            saveMessagingCache(messaging.mapMessagingToCache().copy(read = true, notSentRead = !isAlreadyRead))
        }.doOnComplete {
            saveMessagingCache(messaging.mapMessagingToCache().copy(notSentRead = false, read = true))
        }

    /**
     * The choice id is sent under RESPONSE_ID_KEY but cached as text, for example 3 becomes "3".
     * sendResponseConfirmationIfNeeded turns it back into a number with toInt.
     */
    override fun sendMultipleChoiceResponse(messaging: Messaging, choiceId: Int): Completable {
        return handleSendResponse(
            messaging,
            choiceId.toString(),
            remoteService.sendMultipleChoiceResponse(
                messaging.id, hashMapOf(RESPONSE_ID_KEY to choiceId)
            )
        )
    }

    override fun sendOpenQuestionResponse(messaging: Messaging, response: String): Completable {
        return handleSendResponse(
            messaging,
            response,
            remoteService.sendOpenQuestionResponse(messaging.id, hashMapOf(RESPONSE_TEXT_KEY to response))
        )
    }

    /**
     * Both outcomes mark the message answered and keep the response text, so the cached answer is
     * visible locally even when the post fails. Only notSentResponse differs between the two
     * paths.
     */
    private fun handleSendResponse(
        messaging: Messaging,
        response: String,
        call: Completable
    ): Completable =
        call.doOnComplete {
            saveMessagingCache(
                messaging.mapMessagingToCache().copy(
                    answered = true,
                    response = response,
                    notSentResponse = false
                )
            )
        }.doOnError {
            // A failure keeps the answer with notSentResponse true, so
            // sendResponseConfirmationIfNeeded can resend it later.
            saveMessagingCache(
                messaging.mapMessagingToCache().copy(
                    answered = true,
                    response = response,
                    notSentResponse = true
                )
            )
        }

    /**
     * Each emitted cache list is mapped to domain messages. The source query is the full one when
     * logged in and the public one otherwise.
     */
    override fun getAllMessaging(): LiveData<List<Messaging>> {
        return if (isLogged) {
            mapToDomain(localService.getAllMessaging())
        } else {
            mapToDomain(localService.getPublicMessaging())
        }
    }

    override fun getUnreadMessaging(): LiveData<List<Messaging>> {
        return if (isLogged) {
            localService.getUnreadMessaging().map { it.map { msg -> msg.mapMessagingToDomain() } }
        } else {
            localService.getPublicUnreadMessaging().map { it.map { msg -> msg.mapMessagingToDomain() } }
        }
    }

    /**
     * This lookup by id does not depend on isLogged.
     */
    override fun getMessagingById(id: Int): Single<Messaging> =
        localService.getMessagingById(id).map { it.mapMessagingToDomain() }

    /**
     * Picks the sorted query that matches isLogged and maps each emitted list to domain objects.
     */
    override fun getMessagingSortedByAnswerAndDate(): LiveData<List<Messaging>> {
        return if (isLogged) {
            localService.getMessagingSortedByDate().map { it.map { msg -> msg.mapMessagingToDomain() } }
        } else {
            localService.getPublicMessagingSortedByDate().map { it.map { msg -> msg.mapMessagingToDomain() } }
        }
    }

    /**
     * The pending list is read once and each message is sent through sendReceipt, which updates
     * its own flag. An empty list completes at once. The first error ends the whole Completable.
     */
    override fun sendReceiptConfirmationIfNeeded(): Completable =
        mapSingleToDomain(localService.getMessagingReceptionNotSent())
            .flattenAsObservable { item -> item }
            .flatMapCompletable { sendReceipt(it) }

    override fun sendReadingConfirmationIfNeeded(): Completable =
        mapSingleToDomain(localService.getMessagingReadingNotSent())
            .flattenAsObservable { item -> item }
            .flatMapCompletable { sendRead(it) }

    /**
     * The type is compared with the enum's value. A multiple-choice answer goes back through
     * sendMultipleChoiceResponse as the parsed choice id. Other types complete without a request,
     * so their notSentResponse flag stays set.
     */
    override fun sendResponseConfirmationIfNeeded(): Completable =
        mapSingleToDomain(localService.getMessagingResponseNotSent())
            .flattenAsObservable { item -> item }
            .flatMapCompletable {
                when {
                    it.type == MessagingType.MULTIPLE_CHOICE_MESSAGE.value -> sendMultipleChoiceResponse(it, it.response.toInt())
                    it.type == MessagingType.OPEN_QUESTION_MESSAGE.value -> sendOpenQuestionResponse(it, it.response)
                    else -> Completable.complete()
                }
            }

    /**
     * This only marks the message answered in the cache and makes no remote call. The write runs
     * on subscribe.
     */
    override fun saveMessagingSimpleMessageAnswer(messaging: Messaging): Completable =
        Completable.fromAction { saveMessagingCache(messaging.copy(answered = true).mapMessagingToCache()) }

    /**
     * The delete is deferred until the Completable is subscribed.
     */
    override fun deleteMessaging(): Completable =
        Completable.fromAction { localService.deleteMessaging() }

    override fun deletePrivateMessaging(): Completable =
        Completable.fromAction { localService.deletePrivateMessaging() }

    private fun mapToDomain(list: LiveData<List<MessagingCache>>) =
        list.map { it.map { msg -> msg.mapMessagingToDomain() } }

    private fun mapSingleToDomain(list: Single<List<MessagingCache>>) =
        list.map { it.map { msg -> msg.mapMessagingToDomain() } }

    /**
     * This is the single write path into the local store for every send and save method above.
     */
    private fun saveMessagingCache(messaging: MessagingCache) {
        localService.saveMessaging(messaging)
    }

    /**
     * These are the body keys for the two answer requests.
     */
    companion object {
        private const val RESPONSE_ID_KEY = "ResponseID"
        private const val RESPONSE_TEXT_KEY = "ResponseText"
    }
}
