package com.melvonor.core.notificationcenter.data.datalocal

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melvonor.core.notificationcenter.data.datalocal.model.dao.NotificationDao
import com.melvonor.core.notificationcenter.data.datalocal.model.datamodel.NotificationCenterModel

/**
 * Version 1 with no migrations declared, so changing the entity without bumping the version and
 * adding a migration makes Room fail on open.
 */
@Database(
    entities = [NotificationCenterModel::class],
    version = 1,
    exportSchema = false

)
abstract class NotificationDatabase : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}
