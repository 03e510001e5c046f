/*
 * Converts planning groups between network and domain models. Inbound, each remote item goes
 * through mapPlanningGroupsToDomain, which can reject it, and the timestamp is carried over
 * unchanged. Outbound, every domain item is copied back without any filtering.
 */
package com.melvonor.planning.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.planning.data.dataremote.models.PlanningGroupsItemRemote
import com.melvonor.planning.data.dataremote.models.PlanningGroupsRemote
import com.melvonor.planning.domain.models.PlanningGroups
import com.melvonor.planning.domain.models.PlanningGroupsItem

object PlanningGroupsRemoteMapper :
    RemoteMapper<PlanningGroupsRemote, PlanningGroups> {

    override fun mapToDomain(dataRemote: PlanningGroupsRemote)
        : PlanningGroups
    {
        // mapNotNull drops the items rejected below, so the domain list can be shorter than the
        // response list.
        return PlanningGroups(dataRemote.timestamp, dataRemote.response.mapNotNull {
            mapPlanningGroupsToDomain(it)
        }.toMutableList())
    }

    fun mapPlanningGroupsToDomain(planningRemote: PlanningGroupsItemRemote)
        : PlanningGroupsItem?
    {
        return with(planningRemote) {
            // An item with a null, empty or whitespace-only id is discarded. A missing name falls
            // back to the id, so id "A1" with a null name becomes an item named "A1".
            if (id.isNullOrBlank()) null else PlanningGroupsItem(
                id,
                name ?: id
            )
        }
    }

    /**
     * Unlike the inbound path, nothing is filtered or defaulted here: each item keeps its id and
     * name as they are.
     */
    fun mapPlanningGroupsFromDomain(selectedGroup: PlanningGroups): List<PlanningGroupsItemRemote> {
        return selectedGroup.planningGroupsItems.map { i ->
            PlanningGroupsItemRemote(i.id, i.name)
        }
    }
}
