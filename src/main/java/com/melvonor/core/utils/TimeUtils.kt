/*
 * Converts millisecond durations to whole seconds, minutes, hours or days with TimeUnit,
 * truncating toward zero: 1,999 ms gives 1 second.
 */
package com.melvonor.core.utils

import java.util.concurrent.TimeUnit

object TimeUtils {

    private val milliseconds = TimeUnit.MILLISECONDS

    fun getSecondsFromMilliseconds(time: Long): Long = milliseconds.toSeconds(time)
    fun getMinutesFromMilliseconds(time: Long): Long = milliseconds.toMinutes(time)
    fun getHoursFromMilliseconds(time: Long): Long = milliseconds.toHours(time)
    fun getDaysFromMilliseconds(time: Long): Long = milliseconds.toDays(time)
}
