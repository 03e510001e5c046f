/*
 * Converts a domain EventsList into its UI form: the timestamp passes through unchanged, and
 * mapEventsToUI turns each Events entry into an EventsUiItem.BaseUi. Fields are copied one to one,
 * literal escape text is cleaned out of content, and any HTML-rendered title or content on the
 * built item then replaces the plain string.
 */
package com.melvonor.events.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.events.domain.models.Events
import com.melvonor.events.domain.models.EventsList
import com.melvonor.events.presentation.models.EventsListUi
import com.melvonor.events.presentation.models.EventsUiItem

object EventsDomainMapper : DomainMapper<EventsList, EventsListUi> {
    override fun mapToUi(data: EventsList) = data.run {
        EventsListUi(timestamp, eventsList.map(::mapEventsToUI))
    }

    fun mapEventsToUI(events: Events) = events.run {
        EventsUiItem.BaseUi(
            type = type,
            title = title,
            // Strip escaped characters and stray markers from the raw content
            content =
            content?.replace("\\u0026", " &")
                ?.replace("#65279;", " ")
                ?.replace("\\r", "")
                ?.replace("\\", "")
                ?.replace("^\\s+", "")
                ?.replace("\\s+\$", ""),
            picture = picture,
            url = url,
            start = start,
            end = end,
            location = location,
            color = color
        )
    }.run {
        copy(
            title = titleHtmlText?.toString() ?: title,
            content = contentHtmlText?.toString() ?: content
        )
    }
}
