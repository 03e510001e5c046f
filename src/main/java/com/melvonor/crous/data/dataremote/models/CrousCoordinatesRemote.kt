/*
 * Holds a latitude and longitude pair as text; either may be null.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousCoordinatesRemote(
    val latitude: String? = null,
    val longitude: String? = null
)
