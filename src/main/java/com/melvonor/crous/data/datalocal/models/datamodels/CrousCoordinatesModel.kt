/*
 * Latitude and longitude text columns embedded into the restaurant table.
 */
package com.melvonor.crous.data.datalocal.models.datamodels

import androidx.room.ColumnInfo

data class CrousCoordinatesModel(
    @ColumnInfo(name = "latitude") val latitude: String?,
    @ColumnInfo(name = "longitude") val longitude: String?
)
