/*
 * Converts planning groups between domain and UI models in both directions, copying each item's id
 * and name one for one.
 */
package com.melvonor.planning.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.planning.domain.models.PlanningGroups
import com.melvonor.planning.domain.models.PlanningGroupsItem
import com.melvonor.planning.presentation.models.PlanningGroupsItemUi
import com.melvonor.planning.presentation.models.PlanningGroupsUi

object PlanningGroupsDomainMapper : DomainMapper<PlanningGroups, PlanningGroupsUi> {

    /**
     * Only the items are passed to PlanningGroupsUi; the domain query is not carried over in this
     * direction.
     */
    override fun mapToUi(data: PlanningGroups): PlanningGroupsUi {
        return PlanningGroupsUi(
            data.planningGroupsItems.map {
                mapPlanningGroupsItemToUi(it)
            }
        )
    }

    fun mapPlanningGroupsItemToUi(planning: PlanningGroupsItem): PlanningGroupsItemUi {
        return PlanningGroupsItemUi(
            planning.id,
            planning.name
        )
    }

    /**
     * The reverse direction reads value.query and returns the items as a MutableList, keeping
     * their order.
     */
    fun mapFromUi(value: PlanningGroupsUi): PlanningGroups {
        return PlanningGroups(
            value.query,
            value.items.map { mapPlanningGroupsItemFromUi(it) }.toMutableList()
        )
    }

    fun mapPlanningGroupsItemFromUi(planning: PlanningGroupsItemUi): PlanningGroupsItem {
        return PlanningGroupsItem(
            planning.id,
            planning.name
        )
    }
}
