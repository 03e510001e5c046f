/*
 * Converts a Calendar to java.time values in the calendar's own time zone. A UTC calendar at 23:30
 * gives 23:30 whatever the device zone is.
 */
package com.melvonor.core.extensions

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar

fun Calendar.toLocalDateTime(): LocalDateTime {
    return LocalDateTime.ofInstant(toInstant(), timeZone.toZoneId())
}

fun Calendar.toLocalDate(): LocalDate {
    return toLocalDateTime().toLocalDate()
}

fun Calendar.toLocalTime(): LocalTime {
    return toLocalDateTime().toLocalTime()
}
