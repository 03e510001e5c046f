/*
 * Retrofit service that fetches map location lists as an RxJava Single from a relative path and
 * headers chosen by the caller.
 */
package com.melvonor.appschomap.data.dataremote.services

import com.melvonor.appschomap.data.dataremote.models.MelvonorMapRemote
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface MelvonorMapRemoteService {

    /**
     * The path value is URL-encoded by default, so a slash inside it is escaped instead of
     * splitting segments.
     */
    @GET("{path}")
    fun getMelvonorMap(
        @Path("path") path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<List<MelvonorMapRemote>>
}
