/*
 * Describes two HTTP GET endpoints for a directory lookup. Each call puts the caller's base path
 * segment and query into the URL and sends the given header map. The reply comes back as an RxJava
 * Single of the decoded remote model.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.services

import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectoryGetRemote
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectorySearchRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface DirectoryRemoteService {

    @GET("{path}/search/{query}")
    fun directorySearch(
        @Path("path") path: String,
        @HeaderMap headers: Map<String, String>,
        @Path("query") query: String
    ): Single<DirectorySearchRemote>

    @GET("{path}/get/{query}")
    fun directoryGet(
        @Path("path") path: String,
        @HeaderMap headers: Map<String, String>,
        @Path("query") query: String
    ): Single<DirectoryGetRemote>

}
