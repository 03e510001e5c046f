/*
 * Lazily builds one shared Room database and returns that same instance on every later call.
 */
package com.melvonor.core.eventrecorder.datalocal

import android.content.Context
import androidx.room.Room

object LocalServiceProvider {
    @Volatile
    private var instance: EventRecordedDatabase? = null

    internal const val DATABASE_NAME: String = "event-recorded-database"

    fun getEventRecorderLocalService(context: Context): EventRecordedDatabase {
        return instance
            ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    EventRecordedDatabase::class.java,
                    DATABASE_NAME,
                ).build().also {
                    instance = it
                }
            }
    }
}
