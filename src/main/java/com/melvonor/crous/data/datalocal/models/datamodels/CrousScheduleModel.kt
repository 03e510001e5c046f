/*
 * Room row for one restaurant's openings on one day index. It is keyed by restaurant id plus day,
 * so each day appears once per restaurant, and saving the same pair replaces the row.
 */
package com.melvonor.crous.data.datalocal.models.datamodels

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["crousRestaurantId", "day"])
data class CrousScheduleModel(
    @ColumnInfo(name = "crousRestaurantId") val crousRestaurantId: String,
    @ColumnInfo(name = "day") val day: Int = 0,
    @ColumnInfo(name = "morning") val morning: Boolean = false,
    @ColumnInfo(name = "noon") val noon: Boolean = false,
    @ColumnInfo(name = "evening") val evening: Boolean = false
)
