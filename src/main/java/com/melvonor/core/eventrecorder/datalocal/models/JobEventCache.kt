package com.melvonor.core.eventrecorder.datalocal.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.ZonedDateTime

/**
 * end, duration and isSuccess stay null until the job finishes.
 */
@Entity
internal data class JobEventCache(
    val name: String,
    val type: String,
    @ColumnInfo("worker_id")
    val workerId: String,
    val start: ZonedDateTime,
    val end: ZonedDateTime? = null,
    val duration: Long? = null,
    @ColumnInfo("is_success")
    val isSuccess: Boolean? = null,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
