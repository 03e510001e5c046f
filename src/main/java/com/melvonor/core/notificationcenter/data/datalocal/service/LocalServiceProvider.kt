package com.melvonor.core.notificationcenter.data.datalocal.service

import android.content.Context

import androidx.room.Room

import com.melvonor.core.notificationcenter.data.datalocal.NotificationDatabase

object LocalServiceProvider {

    private const val DATABASE_NAME = "private_notification_database"

    @Volatile
    private var INSTANCE: NotificationDatabase? = null

    /**
     * Double-checked singleton: the volatile read avoids locking once built, and the application
     * context prevents holding an activity.
     */
    fun getNotificationLocalService(context: Context): NotificationDatabase =
        INSTANCE ?: synchronized(this) { buildNotificationService(context).also { INSTANCE = it } }

    private fun buildNotificationService(context: Context) =
        Room.databaseBuilder(context.applicationContext, NotificationDatabase::class.java, DATABASE_NAME).build()
}
