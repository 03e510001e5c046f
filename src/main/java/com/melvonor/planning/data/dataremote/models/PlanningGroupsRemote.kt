/*
 * Wraps the planning groups list with the state and timestamp strings from the response.
 */
package com.melvonor.planning.data.dataremote.models

data class PlanningGroupsRemote(
    val state: String,
    val timestamp: String,
    val response: List<PlanningGroupsItemRemote>
)
