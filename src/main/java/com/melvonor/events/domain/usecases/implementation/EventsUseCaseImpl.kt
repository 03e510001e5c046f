/*
 * Passes both remote and cached event loading straight to the injected EventsRepository, adding no
 * logic of its own.
 */
package com.melvonor.events.domain.usecases.implementation

import com.melvonor.events.domain.boundaries.EventsRepository
import com.melvonor.events.domain.models.EventsList
import com.melvonor.events.domain.usecases.EventsUseCase

import io.reactivex.Single

class EventsUseCaseImpl(private val eventsRepository: EventsRepository) : EventsUseCase {
    override fun getRemote(): Single<EventsList> {
        return eventsRepository.getEvents()
    }

    /**
     * Reads only the repository cache and never falls back to remote.
     */
    override fun getCache(): Single<EventsList> {
        return eventsRepository.getEventsCache()
    }
}
