/*
 * Holds a location's uid and label, and either of them may be null.
 */
package com.melvonor.planning.data.dataremote.models

data class LocationRemote(
    val uid: String?,
    val label: String?
)
