/*
 * Read-only join result pairing a restaurant row with the schedule rows whose crousRestaurantId
 * equals its id.
 */
package com.melvonor.crous.data.datalocal.models.datamodels

import androidx.room.Embedded
import androidx.room.Relation

data class CrousRestaurantWithScheduleModel(
    @Embedded
    val crousRestaurant: CrousRestaurantModel,
    @Relation(
        parentColumn = "id",
        entityColumn = "crousRestaurantId"
    )
    val schedule: List<CrousScheduleModel?>?
)
