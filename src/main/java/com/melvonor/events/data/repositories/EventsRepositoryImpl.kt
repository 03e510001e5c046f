/*
 * Serves the events list from two services of the same type, one read as a cache and one read
 * live. Both calls send the same configured path and headers, and pass the response through the
 * shared result handler with the events mapper.
 */
package com.melvonor.events.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.events.data.dataremote.mappers.EventsRemoteMapper
import com.melvonor.events.data.dataremote.services.EventsRemoteService
import com.melvonor.events.domain.boundaries.EventsRepository
import com.melvonor.events.domain.models.EventsList
import io.reactivex.Single

/**
 * The two services differ only in the client flag the provider passes when building them.
 */
class EventsRepositoryImpl(
    private val remoteService: EventsRemoteService,
    private val localService: EventsRemoteService,
    private val config: RemoteConfigObject
) : EventsRepository {

    override fun getEventsCache(): Single<EventsList> =
        BaseRepositoryResponseHandler.handleResult(
            localService.getEvents(config.path, config.headers),
            EventsRemoteMapper
        )

    override fun getEvents(): Single<EventsList> =
        BaseRepositoryResponseHandler.handleResult(
            remoteService.getEvents(config.path, config.headers),
            EventsRemoteMapper
        )
}
