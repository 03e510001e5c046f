/*
 * Holds a remote events reply: state, timestamp and the event list.
 */
package com.melvonor.events.data.dataremote.models

data class EventsListRemote(
    val state: String,
    val timestamp: String,
    val response: List<EventsRemote>
)
