/*
 * Room entity for one job event: start is required, while end, duration and isSuccess default to
 * null, so a row can hold only a start.
 */
package com.melvonor.core.eventrecorder.datalocal.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

@Entity(tableName = "job_event_cache")
data class JobEventCache(
    val name: String,
    @ColumnInfo(name = "event_type")
    val type: String,
    @ColumnInfo("work_id")
    val workerId: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime? = null,
    val duration: Long? = null,
    @ColumnInfo("is_success")
    val isSuccess: Boolean? = null,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
