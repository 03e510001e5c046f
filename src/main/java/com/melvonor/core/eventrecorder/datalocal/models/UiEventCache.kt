package com.melvonor.core.eventrecorder.datalocal.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room generate the key on insert.
 */
@Entity
internal data class UiEventCache(
    val name: String,
    val type: String,
    val count: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
