package com.melvonor.planning.domain.models

import java.io.Serializable

/**
 * One group a student can follow; Serializable because PlanningGroups is.
 */
data class PlanningGroupsItem(
    val id: String,
    val name: String
) : Serializable
