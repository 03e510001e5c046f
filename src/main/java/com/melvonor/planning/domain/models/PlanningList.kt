/*
 * Holds a timestamp string together with a mutable list of Planning entries.
 */
package com.melvonor.planning.domain.models

data class PlanningList(
    val timestamp: String,
    val planningList: MutableList<Planning>
)
