/*
 * Describes one remote event. Every field defaults to null, so any subset can be given when
 * building one.
 */
package com.melvonor.events.data.dataremote.models

data class EventsRemote(
    val title: String? = null,
    val type: String? = null,
    val start: String? = null,
    val picture : String? = null,
    val content : String? = null,
    val url : String? = null,
    val end : String? = null,
    val location : String? = null,
    val color: String? = null,
)
