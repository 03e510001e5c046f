/*
 * One map location as Moshi reads it from JSON, with nested sub-locations of the same shape and
 * snake_case keys for three fields.
 */
package com.melvonor.appschomap.data.dataremote.models

import com.squareup.moshi.Json

data class MelvonorMapRemote(
    val title: String,
    val latitude: String,
    val longitude: String,
    val picture: MelvonorMapUrlContainerRemote,
    val description: String?,
    val map: MelvonorMapUrlContainerRemote,
    @Json(name = "map_x")
    val mapX: Int?,
    @Json(name = "map_y")
    val mapY: Int?,
    val virtual: Boolean,
    @Json(name = "sublocations")
    val subLocations: List<MelvonorMapRemote>

)
