/*
 * Declares one Retrofit POST whose whole relative endpoint comes from the caller, slashes left
 * unescaped, and whose PlanningScanObjectRemote body is sent as JSON, the reply arriving once
 * through an RxJava Single.
 */
package com.melvonor.planning.data.dataremote.services

import com.melvonor.planning.data.dataremote.models.PlanningScanObjectRemote
import com.melvonor.planning.data.dataremote.models.PlanningScanRemote

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface PlanningScanRemoteService {
    @Headers("Content-Type: application/json")
    @POST("{path}")
    fun getScan(
        @Path("path", encoded = true) path: String,
        @Body jsonObject: PlanningScanObjectRemote
    ): Single<PlanningScanRemote>
}
