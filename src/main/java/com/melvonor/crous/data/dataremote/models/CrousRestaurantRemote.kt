/*
 * Describes one restaurant with optional details, coordinates and a schedule list; only name has a
 * non-null default.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousRestaurantRemote(
    val id: String? = null,
    val name: String? = "",
    val kind: String? = null,
    val picture: String? = null,
    val contact: String? = null,
    val coordinates: CrousCoordinatesRemote? = null,
    val comment: String? = null,
    val closed: Boolean? = null,
    val schedule: List<CrousScheduleRemote>? = null
)
