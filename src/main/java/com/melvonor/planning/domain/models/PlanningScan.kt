/*
 * Wraps the single URL string returned by a scan request.
 */
package com.melvonor.planning.domain.models

data class PlanningScan(
    val url: String,
)
