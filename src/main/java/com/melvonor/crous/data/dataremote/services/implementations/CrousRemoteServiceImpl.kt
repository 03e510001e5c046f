/*
 * Implements the service interface by forwarding each call, with unchanged arguments, to another
 * service instance given at construction. Each method only returns the delegate's Single and
 * subscribes to nothing. Any request, threading or error behaviour therefore comes from the
 * delegate and from whoever subscribes.
 */
package com.melvonor.crous.data.dataremote.services.implementations

import com.melvonor.crous.data.dataremote.models.CrousMenuResponse
import com.melvonor.crous.data.dataremote.models.CrousResponse
import com.melvonor.crous.data.dataremote.models.CrousRestaurantResponse
import com.melvonor.crous.data.dataremote.services.CrousRemoteService

import io.reactivex.Single

/**
 * The delegate has the same interface type, so this wrapper can stand wherever a
 * CrousRemoteService is expected.
 */
class CrousRemoteServiceImpl(private val remoteService: CrousRemoteService) :
    CrousRemoteService {

    override fun getCrous(
        path: String,
        headers: Map<String, String>
    ): Single<CrousResponse> {
        return remoteService.getCrous(path, headers)
    }

    override fun getCrousRestaurants(
        path: String,
        crousId: String,
        headers: Map<String, String>
    ): Single<CrousRestaurantResponse> {
        return remoteService.getCrousRestaurants(path, crousId, headers)
    }

    override fun getCrousMenu(
        path: String,
        crousId: String,
        locationId: String,
        headers: Map<String, String>
    ): Single<CrousMenuResponse> {
        return remoteService.getCrousMenu(path, crousId, locationId, headers)
    }

}
