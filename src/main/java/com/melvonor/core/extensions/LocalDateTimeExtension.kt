package com.melvonor.core.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Converts LocalDateTime in millis
 */
fun LocalDateTime.toMillis(offset: ZoneOffset = ZoneOffset.UTC): Long = this.toInstant(offset).toEpochMilli()
