/*
 * Lets Room store ZonedDateTime columns as epoch milliseconds, and passes null through unchanged
 * in both directions.
 */
package com.melvonor.core.eventrecorder.datalocal.converters

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.TypeConverter
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

internal class DateTypeConverter {
    @RequiresApi(Build.VERSION_CODES.O)
    @TypeConverter
    fun longToDate(value: Long?): ZonedDateTime? {
        return if(value != null) {
            // Values read back always carry a UTC offset, so a round trip keeps the instant but
            // not the original zone.
            Instant.ofEpochMilli(value).atOffset(ZoneOffset.UTC).toZonedDateTime()
        } else {
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @TypeConverter
    fun dateToLong(value: ZonedDateTime?): Long? {
        // Any precision finer than a millisecond is dropped here.
        return value?.toInstant()?.toEpochMilli()
    }
}
