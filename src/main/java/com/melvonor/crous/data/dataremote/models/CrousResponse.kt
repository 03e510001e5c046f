/*
 * Wraps a list of identifier-and-name entries with state and timestamp strings.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousResponse(
    val response: List<CrousIdRemote>? = null,
    val state: String? = null,
    val timestamp: String? = null
)
