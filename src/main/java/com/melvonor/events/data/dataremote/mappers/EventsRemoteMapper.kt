/*
 * Turns the remote events payload into domain models. mapToDomain keeps the timestamp and sends
 * each response entry through mapEventsToDomain in order. The fields are copied one to one.
 */
package com.melvonor.events.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.events.data.dataremote.models.EventsListRemote
import com.melvonor.events.data.dataremote.models.EventsRemote
import com.melvonor.events.domain.models.Events
import com.melvonor.events.domain.models.EventsList

object EventsRemoteMapper :
    RemoteMapper<EventsListRemote, EventsList> {

    /**
     * An empty response gives an empty eventsList. The state field is dropped.
     */
    override fun mapToDomain(dataRemote: EventsListRemote): EventsList {
        return EventsList(
            timestamp = dataRemote.timestamp,
            eventsList = dataRemote.response.map { mapEventsToDomain(it) }
        )
    }

    fun mapEventsToDomain(eventsRemote: EventsRemote): Events {
        // Nullable fields pass through as they are, with no defaults filled in.
        return Events(
            title = eventsRemote.title,
            type = eventsRemote.type,
            start = eventsRemote.start,
            content = eventsRemote.content,
            picture = eventsRemote.picture,
            url = eventsRemote.url,
            end = eventsRemote.end,
            location = eventsRemote.location,
            color = eventsRemote.color
        )
    }
}
