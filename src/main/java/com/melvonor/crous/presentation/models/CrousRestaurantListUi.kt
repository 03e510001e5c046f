/*
 * Holds a list of restaurants with a timestamp string; either may be null.
 */
package com.melvonor.crous.presentation.models

data class CrousRestaurantListUi(
    val list: List<CrousRestaurantUiItem.CrousRestaurantUi>? = null,
    val timestamp: String? = null,
)
