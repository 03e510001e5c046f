/*
 * Holds one planning group's id and name, and both of them may be null.
 */
package com.melvonor.planning.data.dataremote.models

data class PlanningGroupsItemRemote(val id: String?, val name: String?)
