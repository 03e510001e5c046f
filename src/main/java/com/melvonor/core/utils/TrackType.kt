/*
 * Release tracks mapped to their string names.
 */
package com.melvonor.core.utils

enum class TrackType(val track: String) {
    ALPHA("alpha"),
    BRAVO("Bravo"),
    PRODUCTION("production");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "bravo" throws; null also throws.
         */
        fun fromValue(value: String?) =
            entries.firstOrNull { it.track == value } ?: throw IllegalArgumentException(value)
    }
}
