/*
 * Builds statistic key strings, using the given key unless takeIfNotNullOrBlank yields null, then
 * a fixed default.
 */
package com.melvonor.crous.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank

object CrousStatConst {
    fun clickOnCrousKey(key: String? = null) = key.takeIfNotNullOrBlank() ?: "private_crous"
    fun clickOnCrousMenuKey(key: String? = null) = key.takeIfNotNullOrBlank() ?: "crous_display"
}
