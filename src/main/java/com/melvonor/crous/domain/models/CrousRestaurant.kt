/*
 * Holds one restaurant's details, nesting coordinates and a list of CrousSchedule entries.
 */
package com.melvonor.crous.domain.models

/**
 * Name defaults to empty text, every other field to null.
 */
data class CrousRestaurant(
    val id: String? = null,
    val name: String? = "",
    val kind: String? = null,
    val picture: String? = null,
    val contact: String? = null,
    val coordinates: CrousCoordinates? = null,
    val comment: String? = null,
    val closed: Boolean? = null,
    val schedule: List<CrousSchedule>? = null,
)
