/*
 * Room row for one restaurant. The row is keyed by id, crousId groups restaurants for lookup, and
 * coordinates are flattened into latitude and longitude columns.
 */
package com.melvonor.crous.data.datalocal.models.datamodels

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name defaults to the class name, which the DAO queries as crousrestaurantmodel.
 */
@Entity
data class CrousRestaurantModel(
    @ColumnInfo(name = "crousId") val crousId: String = "",
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "kind") val kind: String?,
    @ColumnInfo(name = "picture") val picture: String?,
    @ColumnInfo(name = "contact") val contact: String?,
    @Embedded val coordinates: CrousCoordinatesModel?,
    @ColumnInfo(name = "comment") val comment: String?,
    @ColumnInfo(name = "closed") val closed: Boolean?
)
