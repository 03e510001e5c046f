/*
 * Describes a single GET endpoint whose whole relative URL is the caller's path. It sends the
 * given headers and decodes the reply into a list of remote quick-access models.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.services

import com.melvonor.quickaccessdirectory.data.dataremote.models.QuickAccessRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface QuickAccessRemoteService {

    @GET("{path}")
    fun getQuickAccess(
        @Path("path") path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<List<QuickAccessRemote>>

}
