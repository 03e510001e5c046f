/*
 * Returns the system clock's current time in the default time zone.
 */
package com.melvonor.core.data.service.implementation

import com.melvonor.core.data.service.DateService
import java.time.ZonedDateTime

class DateServiceImpl : DateService {
    override fun getCurrentDate(): ZonedDateTime = ZonedDateTime.now()
}
