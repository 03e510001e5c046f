/*
 * Declares the two reads a repository must offer, each emitting one events list.
 */
package com.melvonor.events.domain.boundaries

import com.melvonor.events.domain.models.EventsList
import io.reactivex.Single

interface EventsRepository {
    fun getEventsCache(): Single<EventsList>
    fun getEvents(): Single<EventsList>
}
