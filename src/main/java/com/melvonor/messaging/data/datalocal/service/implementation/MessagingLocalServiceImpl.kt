/*
 * Satisfies MessagingLocalService by passing each call straight to the Room DAO, adding no
 * caching, mapping or threading. Because of that, each method keeps the DAO's behaviour: LiveData
 * results refresh when the table changes, and Single results read once.
 */
package com.melvonor.messaging.data.datalocal.service.implementation

import androidx.lifecycle.LiveData
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import com.melvonor.messaging.data.datalocal.model.dao.MessagingDao
import com.melvonor.messaging.data.datalocal.service.MessagingLocalService
import io.reactivex.Single

class MessagingLocalServiceImpl(
    private val dao: MessagingDao
) : MessagingLocalService {
    override fun getAllMessaging(): LiveData<List<MessagingCache>> = dao.getAllMessaging()
    override fun getPublicMessaging(): LiveData<List<MessagingCache>> = dao.getPublicMessaging()
    override fun getUnreadMessaging(): LiveData<List<MessagingCache>> = dao.getUnreadMessaging()
    override fun getPublicUnreadMessaging(): LiveData<List<MessagingCache>> = dao.getPublicUnreadMessaging()
    /**
     * The DAO's answer-then-date ordering backs this method, so unanswered messages lead the list.
     */
    override fun getMessagingSortedByDate(): LiveData<List<MessagingCache>> = dao.getMessagingSortedByAnswerAndDate()
    override fun getPublicMessagingSortedByDate(): LiveData<List<MessagingCache>> = dao.getPublicMessagingSortedByAnswerAndDate()
    /**
     * The six NotSent lists select rows whose sync flag is still 0. They follow the DAO's
     * private/public split.
     */
    override fun getMessagingReceptionNotSent(): Single<List<MessagingCache>> = dao.getMessagingReceptionNotSent()
    override fun getPublicMessagingReceptionNotSent(): Single<List<MessagingCache>> = dao.getPublicMessagingReceptionNotSent()
    override fun getMessagingReadingNotSent(): Single<List<MessagingCache>> = dao.getMessagingReadingNotSent()
    override fun getPublicMessagingReadingNotSent(): Single<List<MessagingCache>> = dao.getPublicMessagingReadingNotSent()
    override fun getMessagingResponseNotSent(): Single<List<MessagingCache>> = dao.getMessagingResponseNotSent()
    override fun getPublicMessagingResponseNotSent(): Single<List<MessagingCache>> = dao.getPublicMessagingResponseNotSent()
    override fun getMessagingById(id: Int): Single<MessagingCache?> = dao.getMessagingById(id)
    override fun getPublicMessagingById(id: Int): Single<MessagingCache?> = dao.getPublicMessagingById(id)
    /**
     * This is a plain synchronous Room call. The builder in LocalServiceProvider does not allow
     * main-thread queries, so callers must run it off the main thread. The same holds for the two
     * delete calls.
     */
    override fun saveMessaging(messagingCache: MessagingCache) = dao.saveMessaging(messagingCache)
    override fun deleteMessaging() = dao.deleteMessaging()
    override fun deletePrivateMessaging() = dao.deletePrivateMessaging()
}
