/*
 * Wraps a list of menus with state and timestamp strings.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousMenuResponse(
    val response: List<CrousMenuRemote>? = null,
    val state: String? = null,
    val timestamp: String? = null
)
