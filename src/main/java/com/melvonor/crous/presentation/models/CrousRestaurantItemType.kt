/*
 * Three item kinds, which can be looked up again from their ordinal numbers.
 */
package com.melvonor.crous.presentation.models

enum class CrousRestaurantItemType {
    TITLE, ITEM, NO_DATA;

    companion object {
        fun valueFromOrdinal(ordinal: Int): CrousRestaurantItemType? {
            // An ordinal outside 0 to 2 gives null.
            return entries.find { it.ordinal == ordinal }
        }
    }
}
