/*
 * Wraps a nullable list of CrousId with a nullable timestamp string.
 */
package com.melvonor.crous.domain.models

data class CrousIdList
constructor(
    val response: List<CrousId>? = null,
    val timestamp: String? = null
)
