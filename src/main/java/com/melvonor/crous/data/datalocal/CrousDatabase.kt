/*
 * Room database with restaurant and schedule tables at schema version 1 and schema export off; its
 * one DAO is the entry point for reading and writing both tables.
 */
package com.melvonor.crous.data.datalocal

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melvonor.crous.data.datalocal.models.dao.CrousRestaurantDao
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousScheduleModel

@Database(
    entities = [CrousRestaurantModel::class, CrousScheduleModel::class],
    version = 1,
    exportSchema = false
)
abstract class CrousDatabase : RoomDatabase() {
    abstract fun crousRestaurantDao(): CrousRestaurantDao
}
