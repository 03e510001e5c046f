package com.melvonor.planning.data.dataremote.services

import com.melvonor.planning.data.dataremote.models.PlanningGroupsRemote
import com.melvonor.planning.data.dataremote.models.PlanningListRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

/**
 * Both calls take the whole relative endpoint, slashes kept, so the request URL comes from
 * configuration rather than from fixed routes; headers are supplied per call.
 */
interface PlanningRemoteService {
    @GET("{path}")
    fun getPlanning(
        @Path("path", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<PlanningListRemote>

    @GET("{path}")
    fun getPlanningGroups(
        @Path("path", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<PlanningGroupsRemote>
}
