/*
 * Defines local storage for favourite restaurants: a query by crous id that yields restaurants
 * with their schedules, and save and delete operations that take a restaurant plus an optional
 * schedule list.
 */
package com.melvonor.crous.data.datalocal.services

import androidx.lifecycle.LiveData

import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantWithScheduleModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousScheduleModel

/**
 *
 * CrousRestaurant local service : local storage operations for the favourite crous restaurants
 */
interface CrousLocalService {

    /**
     * The result is LiveData, so callers observe it rather than read a single value.
     */
    fun getFavRestaurants(crousId: String): LiveData<List<CrousRestaurantWithScheduleModel>>

    fun save(crousRestaurantModel: CrousRestaurantModel, scheduleModels: List<CrousScheduleModel>?)

    fun delete(crousRestaurantModel: CrousRestaurantModel, scheduleModels: List<CrousScheduleModel>?)

}
