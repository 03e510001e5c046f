/*
 * Group entry whose checked flag is mutable and part of equality.
 */
package com.melvonor.planning.presentation.models

data class PlanningGroupsItemUi(
    val id: String,
    val name: String,
    var checked: Boolean = false
)
