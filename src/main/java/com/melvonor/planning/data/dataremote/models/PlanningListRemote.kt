/*
 * Wraps a list of PlanningRemote entries with the state and timestamp strings from the response.
 */
package com.melvonor.planning.data.dataremote.models

data class PlanningListRemote(
    val state: String,
    val timestamp: String,
    val response: List<PlanningRemote>
)
