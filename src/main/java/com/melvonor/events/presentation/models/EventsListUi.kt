/*
 * Holds a mapped events list ready for display, with its timestamp.
 */
package com.melvonor.events.presentation.models

data class EventsListUi(
    val timestamp: String,
    val eventsList: List<EventsUiItem.BaseUi>
)
