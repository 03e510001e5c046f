/*
 * Domain map entry whose subLocations nest further entries into a tree; coordinates stay strings
 * and mapX/mapY may be null.
 */
package com.melvonor.appschomap.domain.models

data class MelvonorMap(
    val title: String,
    val latitude: String,
    val longitude: String,
    val picture: MelvonorMapUrlContainer,
    val description: String,
    val map: MelvonorMapUrlContainer,
    val mapX: Int?,
    val mapY: Int?,
    val virtual: Boolean,
    val subLocations: List<MelvonorMap>
)
