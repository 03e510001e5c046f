/*
 * Serializable list of planning group items stamped with a timestamp string.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class PlanningGroups(
    val timestamp: String,
    val planningGroupsItems: List<PlanningGroupsItem>
):Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
