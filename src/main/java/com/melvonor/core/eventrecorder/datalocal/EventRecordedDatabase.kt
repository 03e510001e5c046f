/*
 * Declares the Room database that holds three event tables: UI events, HTTP calls and job events.
 * Date columns pass through DateTypeConverter. Room generates the implementation,
 * LocalServiceProvider builds it, and each table is reached through its DAO property.
 */
package com.melvonor.core.eventrecorder.datalocal

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.melvonor.core.eventrecorder.datalocal.converters.DateTypeConverter
import com.melvonor.core.eventrecorder.datalocal.models.HttpCallCache
import com.melvonor.core.eventrecorder.datalocal.models.JobEventCache
import com.melvonor.core.eventrecorder.datalocal.models.UiEventCache
import com.melvonor.core.eventrecorder.datalocal.models.dao.HttpCallDao
import com.melvonor.core.eventrecorder.datalocal.models.dao.JobEventDao
import com.melvonor.core.eventrecorder.datalocal.models.dao.UiEventDao

/**
 * If an entity's schema changes while this version stays the same, Room fails when it opens an
 * existing database.
 */
@Database(entities = [UiEventCache::class, HttpCallCache::class, JobEventCache::class], version = 1)
@TypeConverters(DateTypeConverter::class)
abstract class EventRecordedDatabase : RoomDatabase() {
    abstract val uiEventDao: UiEventDao
    abstract val httpCallDao: HttpCallDao
    abstract val jobEventDao: JobEventDao
}
