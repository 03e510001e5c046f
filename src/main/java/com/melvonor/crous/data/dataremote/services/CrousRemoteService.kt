/*
 * Declares three Retrofit GET calls for Crous data. Each returns an RxJava Single that emits one
 * parsed response or an error. Every URL begins with the caller's path segment, and the header map
 * is attached to each request.
 */
package com.melvonor.crous.data.dataremote.services

import com.melvonor.crous.data.dataremote.models.CrousMenuResponse
import com.melvonor.crous.data.dataremote.models.CrousResponse
import com.melvonor.crous.data.dataremote.models.CrousRestaurantResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface CrousRemoteService {

    @GET("{path}")
    fun getCrous(
        @Path("path") path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<CrousResponse>

    @GET("{path}/{crous_id}/restaurants")
    fun getCrousRestaurants(
        @Path("path") path: String,
        @Path("crous_id") crousId: String,
        @HeaderMap headers: Map<String, String>
    ): Single<CrousRestaurantResponse>

    /**
     * The menu URL nests the location id under the crous id, so the call needs both ids.
     */
    @GET("{path}/{crous_id}/restaurants/{location_id}/menu")
    fun getCrousMenu(
        @Path("path") path: String,
        @Path("crous_id") crousId: String,
        @Path("location_id") locationId: String,
        @HeaderMap headers: Map<String, String>
    ): Single<CrousMenuResponse>

}
