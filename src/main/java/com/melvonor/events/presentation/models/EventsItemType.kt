/*
 * Names an events item's kind; valueFromOrdinal returns null for ordinals outside the entries.
 */
package com.melvonor.events.presentation.models

enum class EventsItemType {
    DEFAULT,
    SEARCH_RESULT,
    SEARCH_NO_MATCH;

    companion object {
        fun valueFromOrdinal(ordinal: Int) = entries.getOrNull(ordinal)
    }
}
