/*
 * Formats ZonedDateTime values as date, time or day-month text, and parses separate date and time
 * strings back into a ZonedDateTime in the system zone.
 */
package com.melvonor.core.utils

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

object DateTimeFormatterUtils {
    /**
     * Each getter builds a new formatter on every access, and month names follow the default
     * locale.
     */
    private val dMmmYyyyFormatter: DateTimeFormatter get() = DateTimeFormatter.ofPattern("d MMM yyyy")
    private val hhMmSsFormatter: DateTimeFormatter get() = DateTimeFormatter.ofPattern("HH:mm:ss")
    private val hhMmFormatter: DateTimeFormatter get() = DateTimeFormatter.ofPattern("HH:mm")
    private val dMmmFormatter: DateTimeFormatter get() = DateTimeFormatter.ofPattern("d MMM")
    private val dMmmYyyyHhMmFormatter: DateTimeFormatter get() = DateTimeFormatterBuilder()
        .append(dMmmYyyyFormatter)
        .appendLiteral(" ")
        .append(hhMmFormatter)
        .toFormatter()

    fun convertDateTimestampToDateFormat(localDateTime: ZonedDateTime): String {
        return localDateTime.format(dMmmYyyyFormatter)
    }

    fun convertDateTimestampToTimeFormat(localDateTime: ZonedDateTime, enableSeconds: Boolean = true): String {
        // With enableSeconds false, 14:30:05 formats as "14:30".
        return localDateTime.format(if (enableSeconds) hhMmSsFormatter else hhMmFormatter)
    }

    fun createLocalDateTimeFromDateAndTime(date: String, time: String, ): ZonedDateTime {
        // The joined text must match "d MMM yyyy HH:mm", so a time with seconds fails to parse;
        // the pattern has no zone, so the system default zone is attached.
        return ZonedDateTime.parse("$date $time", dMmmYyyyHhMmFormatter.withZone(ZoneId.systemDefault()))
    }

    fun convertLocalDateTimeToSmallDate(localDateTime: ZonedDateTime): String {
        return localDateTime.format(dMmmFormatter)
    }
}
