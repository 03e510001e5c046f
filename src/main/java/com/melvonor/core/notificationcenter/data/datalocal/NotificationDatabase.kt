package com.melvonor.core.notificationcenter.data.datalocal

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melvonor.core.notificationcenter.data.datalocal.model.dao.NotificationDao
import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel

/**
 * Version 2 generates the key (LocalServiceProvider migrates version 1); changing the entity
 * without bumping the version and adding a migration makes Room fail on open.
 */
@Database(
    entities = [NotificationCenterModel::class],
    version = 2,
    exportSchema = false

)
abstract class NotificationDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}
