/*
 * Room entity that keeps a count for each named UI event and type; id stays null until Room
 * assigns it on insert.
 */
package com.melvonor.core.eventrecorder.datalocal.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ui_event_cache")
data class UiEventCache(
    val name: String,
    @ColumnInfo(name = "event_type")
    val type: String,
    val count: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
