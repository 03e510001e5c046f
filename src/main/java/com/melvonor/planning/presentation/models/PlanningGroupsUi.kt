/*
 * List of group entries with a query string, empty by default.
 */
package com.melvonor.planning.presentation.models

data class PlanningGroupsUi(
    val items: List<PlanningGroupsItemUi>,
    val query: String = ""
)
