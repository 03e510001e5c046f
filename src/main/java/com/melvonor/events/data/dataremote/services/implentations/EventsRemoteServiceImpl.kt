/*
 * Wraps another EventsRemoteService and passes getEvents through to it, returning the delegate's
 * Single.
 */
package com.melvonor.events.data.dataremote.services.implentations

import com.melvonor.events.data.dataremote.models.EventsListRemote
import com.melvonor.events.data.dataremote.services.EventsRemoteService

import io.reactivex.Single

class EventsRemoteServiceImpl(private val remoteService: EventsRemoteService) : EventsRemoteService {

    /**
     * Path and headers reach the delegate unchanged. No retry, caching or threading is added.
     */
    override fun getEvents(path: String, headers: Map<String, String>): Single<EventsListRemote> {
        return remoteService.getEvents(path,headers)
    }
}
