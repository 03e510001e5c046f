/*
 * Turns domain Planning entries into notification list items, keeping their order and copying most
 * fields straight through.
 */
package com.melvonor.planning.presentation.mappers

import com.melvonor.planning.domain.models.Location
import com.melvonor.planning.domain.models.Planning
import com.melvonor.planning.presentation.models.PlanningNotificationItemUi

object PlanningNotificationItemUiMapper {

    /**
     * links is passed on as the domain object without conversion.
     */
    fun mapListToNotificationItemUi(list: List<Planning>): List<PlanningNotificationItemUi.PlanningItemUi> {
        return list.map {
                planning -> PlanningNotificationItemUi.PlanningItemUi(
            planning.uid,
            planning.summary,
            planning.dtstart,
            planning.dtend,
            planning.timezone,
            mapToLocationsUi(planning.locations),
            planning.teachers,
            planning.links
        )
        }
    }

    /**
     * Locations are reduced to their labels, so their uids are dropped.
     */
    private fun mapToLocationsUi(locations: List<Location>): List<String> {
        return locations.map { it.label }
    }

}
