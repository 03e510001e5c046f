/*
 * Retrofit call that fetches web view records as one list.
 */
package com.melvonor.webview.data.dataremote.services

import com.melvonor.webview.data.dataremote.models.WebViewRemote
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

internal interface WebViewRemoteService {
    /**
     * With encoded = true the path is inserted as given, so slashes in it stay as path separators.
     */
    @GET("{path}")
    fun getWebViews(
        @Path(value = "path", encoded = true) path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<List<WebViewRemote>>
}
