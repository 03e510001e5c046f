/*
 * Wraps a list of CrousRestaurant records together with a timestamp string.
 */
package com.melvonor.crous.domain.models

data class CrousRestaurantList(
    val list: List<CrousRestaurant>? = null,
    val timestamp: String? = null,
)
