package com.melvonor.core.extensions

import java.time.LocalDate
import java.time.ZoneId

/** _ _ _ _ _ _ _ **/
/** LOCAL DATE **/
/** _ _ _ _ _ _ _ **/
fun LocalDate.toMillis(zone: ZoneId = ZoneId.systemDefault()) = this.atStartOfDay(zone).toInstant().toEpochMilli()
