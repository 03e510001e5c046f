package com.melvonor.core.extensions

import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset

/**
 * Converts LocalTime in millis
 */
fun LocalTime.toMillis(data: LocalDate = LocalDate.now(), offset: ZoneOffset = ZoneOffset.UTC): Long = this.atDate(data).toInstant(offset).toEpochMilli()
