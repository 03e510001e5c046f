/*
 * Converts a remote restaurant response into a domain list, skipping null entries and copying most
 * fields straight across. Coordinates are always built, holding nulls when the remote has none,
 * and schedule entries become boolean flags.
 */
package com.melvonor.crous.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.crous.data.dataremote.models.CrousRestaurantRemote
import com.melvonor.crous.data.dataremote.models.CrousRestaurantResponse
import com.melvonor.crous.domain.models.CrousCoordinates
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousRestaurantList
import com.melvonor.crous.domain.models.CrousSchedule

/**
 *
 * Crous restaurant remote to domain mapper
 *
 */
internal object CrousRestaurantRemoteMapper : RemoteMapper<CrousRestaurantResponse, CrousRestaurantList> {
    /**
     * map data remote to domain functions returns the domain object
     */
    override fun mapToDomain(dataRemote: CrousRestaurantResponse): CrousRestaurantList {
        // A null response yields a null list; null elements are dropped, so [r, null] maps to one
        // restaurant.
        val crousRestaurants = dataRemote.response?.mapNotNull {
            it?.let { remote -> crousRestaurantRemoteToDomain(remote) }
        }
        return CrousRestaurantList(
            list = crousRestaurants,
            timestamp = dataRemote.timestamp
        )
    }

    /**
     * remote to domain
     */
    fun crousRestaurantRemoteToDomain(remote: CrousRestaurantRemote) = CrousRestaurant(
        id = remote.id,
        name = remote.name,
        kind = remote.kind,
        picture = remote.picture,
        contact = remote.contact,
        coordinates = CrousCoordinates(remote.coordinates?.latitude, remote.coordinates?.longitude),
        comment = remote.comment,
        closed = remote.closed,
        schedule = remote.schedule?.map {
            // A flag is true only when the entry exists and the flag is exactly true. For example,
            // morning = null and noon = true give (false, true, false). A null entry gives all
            // false, so the list keeps its length.
            CrousSchedule(it?.morning == true, it?.noon == true, it?.evening == true)
        }
    )
}
