package com.melvonor.core.extensions

import java.time.Instant
import java.time.ZoneId

/** _ _ _ _ _ _ _ _ _ **/
/** INSTANT **/
/** _ _ _ _ _ _ _ _ _ **/
/**
 * Converts Instant to LocalDateTime
 */
fun Instant.toLocalDateTime(zoneId: ZoneId = ZoneId.systemDefault()) = atZone(zoneId).toLocalDateTime()

/**
 * Converts Instant to LocalDate
 */
fun Instant.toLocalDate(zoneId: ZoneId = ZoneId.systemDefault()) = atZone(zoneId).toLocalDate()

/**
 * Converts Instant to LocalTime
 */
fun Instant.toLocalTime(zoneId: ZoneId = ZoneId.systemDefault()) = atZone(zoneId).toLocalTime()
