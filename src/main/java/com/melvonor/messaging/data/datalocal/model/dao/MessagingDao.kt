/*
 * Room DAO for the messaging table, and the only part of the local store that touches SQL. The
 * LiveData queries feed the screens and re-emit when the table changes. The Single queries are
 * one-shot reads of rows whose receipt, read or response flag is still 0 and must be sent to the
 * server. Every query has a private form and a public form, split on the isPublic column.
 */
package com.melvonor.messaging.data.datalocal.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melvonor.messaging.data.datalocal.model.MessagingCache
import io.reactivex.Single

@Dao
interface MessagingDao {

    @Query("SELECT * FROM messaging")
    fun getAllMessaging(): LiveData<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 1")
    fun getPublicMessaging(): LiveData<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isUnRead = 1")
    fun getUnreadMessaging(): LiveData<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 1 AND isUnRead = 1")
    fun getPublicUnreadMessaging(): LiveData<List<MessagingCache>>

    /**
     * Rows with no responseId come first, because `IS NULL` is 1 for them and DESC puts 1 before
     * 0. Within each group the newest instant comes first. For example, A (responseId null,
     * instant 5) sorts before B (responseId 7, instant 9), and B sorts before C (responseId 3,
     * instant 4).
     */
    @Query("SELECT * FROM messaging ORDER BY responseId IS NULL DESC, instant DESC")
    fun getMessagingSortedByAnswerAndDate(): LiveData<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 1 ORDER BY responseId IS NULL DESC, instant DESC")
    fun getPublicMessagingSortedByAnswerAndDate(): LiveData<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 0 AND isMessageConsumptionSynchro = 0")
    fun getMessagingReceptionNotSent(): Single<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 1 AND isMessageConsumptionSynchro = 0")
    fun getPublicMessagingReceptionNotSent(): Single<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 0  AND isMessageReadSynchro = 0 AND isUnRead = 1")
    fun getMessagingReadingNotSent(): Single<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 1 AND isMessageReadSynchro = 0 AND isUnRead = 1")
    fun getPublicMessagingReadingNotSent(): Single<List<MessagingCache>>

    /**
     * A response only needs sending once a responseId exists, so rows without one are left out
     * even if isResponseSynchro is 0.
     */
    @Query("SELECT * FROM messaging WHERE isPublic = 0 AND isResponseSynchro = 0 AND responseId IS NOT NULL")
    fun getMessagingResponseNotSent(): Single<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE isPublic = 1 AND isResponseSynchro = 0 AND responseId IS NOT NULL")
    fun getPublicMessagingResponseNotSent(): Single<List<MessagingCache>>

    @Query("SELECT * FROM messaging WHERE messageId = :id")
    fun getMessagingById(id: Int): Single<MessagingCache?>

    @Query("SELECT * FROM messaging WHERE isPublic = 1 AND messageId = :id")
    fun getPublicMessagingById(id: Int): Single<MessagingCache?>

    /**
     * REPLACE drops the row that clashes on a key and writes the new one. Calling this again with
     * an existing message therefore updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveMessaging(messagingObject: MessagingCache)

    @Query("DELETE FROM messaging")
    fun deleteMessaging()

    /**
     * Keeps public rows. Compare deleteMessaging, which clears the whole table.
     */
    @Query("DELETE FROM messaging WHERE isPublic = 0")
    fun deletePrivateMessaging()
}
