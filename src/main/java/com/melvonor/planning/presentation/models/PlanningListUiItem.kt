/*
 * Groups a list of planning entries under one timestamp string.
 */
package com.melvonor.planning.presentation.models

data class PlanningListUiItem(
    val timestamp: String,
    val planningList: List<PlanningUi>
)
