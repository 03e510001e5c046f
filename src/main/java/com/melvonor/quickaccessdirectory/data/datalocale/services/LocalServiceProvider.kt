package com.melvonor.quickaccessdirectory.data.datalocale.services

import android.content.Context

import androidx.room.Room

import com.melvonor.quickaccessdirectory.data.datalocale.DirectoryDatabase

/**
 * Holds the single Room database for the directory.
 */
internal object LocalServiceProvider {

    private const val DATABASE_NAME = "private_directory_database"

    /**
     * Volatile so a database built on one thread is seen by the others.
     */
    @Volatile
    private var instance: DirectoryDatabase? = null


    /**
     * The first check skips the lock once the database exists. Inside the lock the instance is
     * checked again.
     */
    fun getDirectoryLocalService(context: Context): DirectoryDatabase =
        instance ?: synchronized(this) {
            // The application context keeps the database from holding an activity.
            instance ?: Room.databaseBuilder(
                context.applicationContext,
                DirectoryDatabase::class.java,
                DATABASE_NAME
            ).build().also { instance = it }
        }
}
