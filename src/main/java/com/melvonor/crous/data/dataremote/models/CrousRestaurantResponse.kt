/*
 * Wraps a list of restaurants with state and timestamp strings.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousRestaurantResponse(
    val response: List<CrousRestaurantRemote>? = null,
    val state: String? = null,
    val timestamp: String? = null
)
