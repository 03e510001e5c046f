/*
 * Converts restaurants between domain and UI models, copying fields one to one. mapToUi runs a
 * whole list through crousRestaurantToUi with one shared favourite flag. uiToCrousRestaurant turns
 * a single UI item back into a domain restaurant and passes no favourite flag on.
 */
package com.melvonor.crous.presentation.mappers

import com.melvonor.crous.domain.models.CrousCoordinates
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousRestaurantList
import com.melvonor.crous.domain.models.CrousSchedule
import com.melvonor.crous.presentation.models.CrousRestaurantListUi
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem

object CrousRestaurantDomainMapper {
    fun mapToUi(data: CrousRestaurantList, isFav: Boolean = false): CrousRestaurantListUi {
        // Every restaurant gets the same isFav value, and a null list stays null.
        val list = data.list?.map { crousRestaurantToUi(it, isFav) }
        return CrousRestaurantListUi(
            list = list,
            timestamp = data.timestamp
        )
    }

    /**
     * Coordinates are always wrapped in a new object, so a missing source gives one with null
     * latitude and longitude. Null schedule entries become all-false schedules instead of being
     * removed, so the list keeps its length. isFav is passed by position as the last argument.
     */
    fun crousRestaurantToUi(
        data: CrousRestaurant,
        isFav: Boolean = false
    ): CrousRestaurantUiItem.CrousRestaurantUi =
        CrousRestaurantUiItem.CrousRestaurantUi(
            id = data.id,
            name = data.name,
            kind = data.kind,
            picture = data.picture,
            contact = data.contact,
            coordinates = CrousRestaurantUiItem.CrousCoordinatesUi(
                latitude = data.coordinates?.latitude,
                longitude = data.coordinates?.longitude
            ),
            comment = data.comment,
            closed = data.closed,
            schedule = data.schedule?.map { schedule ->
                CrousRestaurantUiItem.CrousScheduleUi(
                    morning = schedule?.morning ?: false,
                    noon = schedule?.noon ?: false,
                    evening = schedule?.evening ?: false
                )
            },
            isFav
        )

    /**
     * Mirrors crousRestaurantToUi: missing coordinates still become a CrousCoordinates with null
     * fields, and null schedule entries become all-false.
     */
    fun uiToCrousRestaurant(data: CrousRestaurantUiItem.CrousRestaurantUi): CrousRestaurant =
        CrousRestaurant(
            id = data.id,
            name = data.name,
            kind = data.kind,
            picture = data.picture,
            contact = data.contact,
            coordinates = CrousCoordinates(
                latitude = data.coordinates?.latitude,
                longitude = data.coordinates?.longitude
            ),
            comment = data.comment,
            closed = data.closed,
            schedule = data.schedule?.map { schedule ->
                CrousSchedule(
                    morning = schedule?.morning ?: false,
                    noon = schedule?.noon ?: false,
                    evening = schedule?.evening ?: false
                )
            }
        )
}
