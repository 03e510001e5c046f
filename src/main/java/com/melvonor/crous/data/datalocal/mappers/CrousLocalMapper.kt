/*
 * Converts between Room rows and domain restaurants in both directions. mapToDomain turns joined
 * restaurant-with-schedule rows into domain objects and orders their schedule rows by day.
 * mapToLocal and mapToLocalSchedule split one domain restaurant into a restaurant row tagged with
 * a crousId and one schedule row per list entry. The day written on save is the list index, so
 * sorting by day on read restores the saved list order.
 */
package com.melvonor.crous.data.datalocal.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.crous.data.datalocal.models.datamodels.CrousCoordinatesModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousRestaurantWithScheduleModel
import com.melvonor.crous.data.datalocal.models.datamodels.CrousScheduleModel
import com.melvonor.crous.domain.models.CrousCoordinates
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousSchedule

object CrousLocalMapper : RemoteMapper<List<CrousRestaurantWithScheduleModel>, List<CrousRestaurant>> {

    /**
     * Each schedule row becomes one CrousSchedule in day order. Null rows sort first and, like
     * null flags, become false, so a null row still takes a slot. Coordinates are always wrapped
     * in an object, even when both values are null.
     */
    override fun mapToDomain(dataRemote: List<CrousRestaurantWithScheduleModel>): List<CrousRestaurant> {
        return dataRemote.map {
            CrousRestaurant(
                id = it.crousRestaurant.id,
                name = it.crousRestaurant.name,
                kind = it.crousRestaurant.kind,
                picture = it.crousRestaurant.picture,
                contact = it.crousRestaurant.contact,
                coordinates = CrousCoordinates(
                    latitude = it.crousRestaurant.coordinates?.latitude,
                    longitude = it.crousRestaurant.coordinates?.longitude
                ),
                comment = it.crousRestaurant.comment,
                closed = it.crousRestaurant.closed,
                schedule = it.schedule?.sortedBy { it?.day }?.map {
                    CrousSchedule(
                        morning = it?.morning ?: false,
                        noon = it?.noon ?: false,
                        evening = it?.evening ?: false
                    )
                }
            )
        }
    }

    /**
     * A null domain id is stored as an empty string because the primary key can't be null; two
     * such restaurants share that key, so the REPLACE insert keeps only the later one.
     */
    fun mapToLocal(crousId: String, crousRestaurant: CrousRestaurant): CrousRestaurantModel {
        return with(crousRestaurant) {
            CrousRestaurantModel(
                crousId = crousId,
                id = id ?: "",
                name = name,
                kind = kind,
                picture = picture,
                contact = contact,
                coordinates = CrousCoordinatesModel(
                    latitude = coordinates?.latitude,
                    longitude = coordinates?.longitude
                ),
                comment = comment,
                closed = closed
            )
        }
    }

    /**
     * Example: a three-entry schedule yields rows with day 0, 1 and 2, each keyed to the
     * restaurant's id; null entries become all-false rows, and a null schedule returns null.
     */
    fun mapToLocalSchedule(crousRestaurant: CrousRestaurant): List<CrousScheduleModel>? {
        // The position in the schedule list is stored as the day
        return crousRestaurant.schedule?.mapIndexed { index, crousSchedule ->
            CrousScheduleModel(
                crousRestaurantId = crousRestaurant.id ?: "",
                day = index,
                morning = crousSchedule?.morning ?: false,
                noon = crousSchedule?.noon ?: false,
                evening = crousSchedule?.evening ?: false
            )
        }
    }
}
