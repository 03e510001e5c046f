/*
 * Room queries over the notificationCenters table. The reads return LiveData, which Room runs
 * again whenever the table changes. The writes are suspend functions, so they run inside a
 * coroutine.
 */
package com.melvonor.core.notificationcenter.data.datalocal.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notificationCenters ORDER BY date DESC LIMIT :max")
    fun getNotifications(max: Int): LiveData<List<NotificationCenterModel>>

    /**
     * A row with an existing id overwrites the old one. An id of 0 counts as unset, so Room
     * generates a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(notificationCenterModel: NotificationCenterModel)

    @Delete()
    suspend fun delete(notificationCenterModel: NotificationCenterModel)

    /**
     * Rows whose isSeen is null are not counted, because NULL = 0 is not true in SQL.
     */
    @Query("SELECT count(id) FROM notificationCenters WHERE isSeen = 0")
    fun countUnseenNotifications(): LiveData<Int>

    @Query("UPDATE notificationCenters SET isSeen = 1 WHERE id = :id")
    suspend fun setSeen(id: Int)

    /**
     * Keeps the max newest rows by date. For example, with max 50 and 60 rows, the 10 oldest are
     * deleted. Rows with a null date sort last under DESC, so they go first.
     */
    @Query("DELETE FROM notificationCenters WHERE id NOT IN (SELECT id FROM notificationCenters ORDER BY date DESC LIMIT :max)")
    suspend fun cleanOldData(max: Int)

    @Query("DELETE FROM notificationCenters")
    suspend fun deleteAll()
}
