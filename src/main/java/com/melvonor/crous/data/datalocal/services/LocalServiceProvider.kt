package com.melvonor.crous.data.datalocal.services

import android.content.Context

import androidx.room.Room

import com.melvonor.crous.data.datalocal.CrousDatabase

/**
 * Keeps one database per process, built from the application context.
 */
object LocalServiceProvider {
    private const val DATABASE_NAME = "private_crous_database"

    @Volatile
    private var instance: CrousDatabase? = null

    fun getCrousLocalService(context: Context) : CrousDatabase {
        // Double-checked locking: the null check is repeated inside, so a second thread entering
        // the block returns the instance the first one built.
        return instance ?: synchronized(this) {
            instance?.let { return it }
            val instanceBuilt = Room.databaseBuilder(
                context.applicationContext,
                CrousDatabase::class.java,
                DATABASE_NAME
            ).build()
            instance = instanceBuilt
            instanceBuilt
        }
    }
}
