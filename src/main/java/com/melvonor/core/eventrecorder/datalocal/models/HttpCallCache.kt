/*
 * Room entity that keeps a count and a cache flag for each named HTTP call; id stays null until
 * Room generates it on insert.
 */
package com.melvonor.core.eventrecorder.datalocal.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "http_call_cache")
data class HttpCallCache(
    val name: String,
    @ColumnInfo(name = "is_cache", defaultValue = false.toString())
    val isCache: Boolean,
    val count: Int,
    @PrimaryKey(
        autoGenerate = true,
    )
    val id: Int? = null
)
