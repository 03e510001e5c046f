/*
 * Pairs a required timestamp string with a non-null list of events.
 */
package com.melvonor.events.domain.models

data class EventsList(val timestamp: String, val eventsList: List<Events>)
