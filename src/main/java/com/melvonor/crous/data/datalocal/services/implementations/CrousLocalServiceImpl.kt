/*
 * Implements the favourite-restaurant store on top of a DAO. Reads return the DAO's LiveData
 * directly. Save and delete each launch a new coroutine on the IO dispatcher and return before
 * their writes complete.
 */
package com.melvonor.crous.data.datalocal.services.implementations

import androidx.lifecycle.LiveData

import com.melvonor.crous.data.datalocal.models.dao.CrousRestaurantDao
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantWithScheduleModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousScheduleModel
import com.melvonor.crous.data.datalocal.services.CrousLocalService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *
 * CrousRestaurant local service backed by the DAO; writes run on the IO dispatcher
 */
internal class CrousLocalServiceImpl(
    private val dao: CrousRestaurantDao
) : CrousLocalService {

    /**
     * // Load the crous restaurants
     */
    override fun getFavRestaurants(crousId: String): LiveData<List<CrousRestaurantWithScheduleModel>> {
        // There is no thread switch here; the caller receives the DAO's LiveData unchanged.
        return dao.getRestaurant(crousId)
    }

    /**
     * // Save to the local database
     */
    override fun save(crousRestaurantModel: CrousRestaurantModel, scheduleModels: List<CrousScheduleModel>?) {
        // Launching returns at once, so the caller cannot wait for these writes.
        CoroutineScope(Dispatchers.IO).launch {
            // A null list skips straight to the restaurant write; otherwise schedules are saved
            // one at a time in list order before the restaurant.
            if (scheduleModels != null) {
                for (schedule in scheduleModels) {
                    dao.saveSchedule(schedule)
                }
            }
            dao.saveRestaurant(crousRestaurantModel)
        }
    }

    /**
     * // Delete the restaurant from the local database
     */
    override fun delete(crousRestaurantModel: CrousRestaurantModel, scheduleModels: List<CrousScheduleModel>?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Schedules are removed by the restaurant's id before the restaurant row itself.
            dao.deleteScheduleById(crousRestaurantModel.id)
            dao.deleteRestaurant(crousRestaurantModel)
        }
    }

}
