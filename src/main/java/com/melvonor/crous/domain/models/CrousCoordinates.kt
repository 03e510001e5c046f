/*
 * Holds a latitude and longitude as optional strings that default to null.
 */
package com.melvonor.crous.domain.models

data class CrousCoordinates
constructor(
    val latitude: String? = null,
    val longitude: String? = null
)
