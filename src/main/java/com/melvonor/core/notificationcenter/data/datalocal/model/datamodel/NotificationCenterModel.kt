/*
 * One row of notificationCenters. Passing id 0 lets Room generate the key, and type holds the enum
 * ordinal.
 */
package com.melvonor.core.notificationcenter.data.datalocal.model.datamodel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "notificationCenters"
)
data class NotificationCenterModel (
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    val type: Int?,
    val items: String,
    val date: Long?,
    val isSeen: Boolean?
)
