/*
 * Contract for local message storage that callers use instead of the DAO. Live lists for display
 * are kept apart from one-shot Single lists of rows whose sync flags are still pending. Methods
 * come in private and public pairs, and the public forms match only rows with isPublic set.
 */
package com.melvonor.messaging.data.datalocal.service

import androidx.lifecycle.LiveData
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import io.reactivex.Single

interface MessagingLocalService {

    fun getAllMessaging(): LiveData<List<MessagingCache>>
    fun getPublicMessaging(): LiveData<List<MessagingCache>>
    fun getUnreadMessaging(): LiveData<List<MessagingCache>>
    fun getPublicUnreadMessaging(): LiveData<List<MessagingCache>>
    /**
     * The implementation orders unanswered messages first and newest first within each group, not
     * by date alone.
     */
    fun getMessagingSortedByDate(): LiveData<List<MessagingCache>>
    fun getPublicMessagingSortedByDate(): LiveData<List<MessagingCache>>
    fun getMessagingReceptionNotSent(): Single<List<MessagingCache>>
    fun getPublicMessagingReceptionNotSent(): Single<List<MessagingCache>>
    fun getMessagingReadingNotSent(): Single<List<MessagingCache>>
    fun getPublicMessagingReadingNotSent(): Single<List<MessagingCache>>
    fun getMessagingResponseNotSent(): Single<List<MessagingCache>>
    fun getPublicMessagingResponseNotSent(): Single<List<MessagingCache>>
    fun getMessagingById(id: Int): Single<MessagingCache?>
    fun getPublicMessagingById(id: Int): Single<MessagingCache?>
    fun saveMessaging(messagingCache: MessagingCache)
    fun deleteMessaging()
    /**
     * Removes only private messages; deleteMessaging removes everything.
     */
    fun deletePrivateMessaging()
}
