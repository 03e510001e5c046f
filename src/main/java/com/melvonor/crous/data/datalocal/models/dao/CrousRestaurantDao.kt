/*
 * Room data access for restaurants and their schedules: reads are observed as LiveData filtered by
 * crousId, and writes are suspend calls that replace a row when its key already exists.
 */
package com.melvonor.crous.data.datalocal.models.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantWithScheduleModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousScheduleModel

@Dao
interface CrousRestaurantDao {
    /**
     * Room loads each result's schedule list from crousschedulemodel rows whose crousRestaurantId
     * matches the restaurant id.
     */
    @Query("SELECT * FROM crousrestaurantmodel WHERE crousId = :crousId")
    fun getRestaurant(crousId: String): LiveData<List<CrousRestaurantWithScheduleModel>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRestaurant(crousRestaurantModel: CrousRestaurantModel)

    @Delete
    suspend fun deleteRestaurant(crousRestaurantModel: CrousRestaurantModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSchedule(scheduleModel: CrousScheduleModel)

    @Delete
    suspend fun deleteSchedule(scheduleModel: CrousScheduleModel)

    /**
     * Removes every schedule row of one restaurant, for example before saving a shorter schedule
     * whose extra days would otherwise remain.
     */
    @Query("DELETE FROM crousschedulemodel WHERE crousRestaurantId = :restaurantId")
    suspend fun deleteScheduleById(restaurantId: String)
}
