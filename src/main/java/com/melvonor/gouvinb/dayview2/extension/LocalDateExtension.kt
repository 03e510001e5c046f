/*
 * Lets two dates form a LocalDateRange with the .. operator.
 */
package com.melvonor.gouvinb.dayview2.extension

import com.melvonor.gouvinb.dayview2.ranges.LocalDateRange
import java.time.LocalDate

operator fun LocalDate.rangeTo(other: LocalDate) = LocalDateRange(this, other)
