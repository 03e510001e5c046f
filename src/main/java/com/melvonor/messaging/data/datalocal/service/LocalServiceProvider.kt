/*
 * Gives one shared Room database for the whole process, built on first use with double-checked
 * locking. The builder uses the application context, so no Activity is held by the singleton. The
 * registered migration moves version 1 files to version 2.
 */
package com.melvonor.messaging.data.datalocal.service

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melvonor.messaging.data.datalocal.MessagingDatabase

object LocalServiceProvider {

    private const val DATABASE_NAME = "private_messaging_database"

    /**
     * Volatile lets a thread that skips the lock see an instance another thread has fully built.
     */
    @Volatile
    private var instance: MessagingDatabase? = null

    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows that existed before the migration get isPublic 0, so they count as private.
            database.execSQL("ALTER TABLE messaging ADD COLUMN isPublic INTEGER DEFAULT 0 NOT NULL")
        }
    }

    fun getMessagingLocalService(context: Context): MessagingDatabase =
        instance
            ?: synchronized(this) {
                // Checked again inside the lock so two racing first callers build only one
                // database.
                instance ?: Room.databaseBuilder(context.applicationContext, MessagingDatabase::class.java, DATABASE_NAME)
                    .addMigrations(MIGRATION_1_2)
                    .build()
                    .also {
                        instance = it
                    }
            }
}
