/*
 * Gives callers the current zoned date-time through a single replaceable method.
 */
package com.melvonor.core.data.service

import java.time.ZonedDateTime

interface DateService {
    fun getCurrentDate(): ZonedDateTime
}
