/*
 * Builds a single Room NotificationDatabase for the process, on first request, with the version 1
 * to 2 migration registered. The @Volatile field and the second null check inside synchronized
 * ensure that concurrent first calls build only one database.
 */
package com.melvonor.core.notificationcenter.data.datalocal.service

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.melvonor.core.notificationcenter.data.datalocal.NotificationDatabase

object LocalServiceProvider {

    private const val DATABASE_NAME = "private_notification_database"

    @Volatile
    private var INSTANCE: NotificationDatabase? = null

    /**
     * The table is made again with a generated key (AUTOINCREMENT); its rows are kept.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE notificationCenters_new (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `items` TEXT NOT NULL, `date` INTEGER, `isSeen` INTEGER)")
            // SELECT * copies by column position, so the old table's columns must be in the order
            // id, type, items, date, isSeen.
            database.execSQL("INSERT INTO notificationCenters_new SELECT * FROM notificationCenters")
            database.execSQL("DROP TABLE notificationCenters")
            // After the drop, the rename gives the new table the name the entity expects.
            database.execSQL("ALTER TABLE notificationCenters_new RENAME TO notificationCenters")
        }
    }

    fun getNotificationLocalService(context: Context): NotificationDatabase =
        INSTANCE ?: synchronized(this) { INSTANCE ?: buildNotificationService(context).also { INSTANCE = it } }

    /**
     * The application context keeps the long-lived singleton from holding on to an Activity.
     */
    private fun buildNotificationService(context: Context) =
        Room.databaseBuilder(context.applicationContext, NotificationDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_1_2)
            .build()
}
