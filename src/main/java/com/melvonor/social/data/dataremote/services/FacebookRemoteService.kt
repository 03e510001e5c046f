/*
 * Declares a Retrofit GET endpoint for a Facebook list, where the caller supplies the whole
 * relative path and the request headers.
 */
package com.melvonor.social.data.dataremote.services

import com.melvonor.social.data.dataremote.models.FacebookListRemote
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface FacebookRemoteService {

    /**
     * Because encoded = true, slashes in path are not escaped, so a value such as a/b stays a
     * multi-segment URL path.
     */
    @GET("{path}")
    fun getFacebook(@Path("path", encoded = true) path : String,
                    @HeaderMap headers: Map<String, String>) : Single<FacebookListRemote>
}
