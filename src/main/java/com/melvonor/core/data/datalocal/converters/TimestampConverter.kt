/*
 * Room uses this pair to write and read ZonedDateTime columns: null stays null both ways, and text
 * that ZonedDateTime.parse rejects throws.
 */
package com.melvonor.core.data.datalocal.converters

import androidx.room.TypeConverter
import java.time.ZonedDateTime

/**
 * Stores a ZonedDateTime as its ISO-8601 text.
 */
class TimestampConverter {
    @TypeConverter
    fun dateToTimestamp(date: ZonedDateTime?): String? = date?.toString()

    @TypeConverter
    fun timestampToDate(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }
}
