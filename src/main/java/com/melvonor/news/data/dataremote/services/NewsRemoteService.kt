/*
 * Retrofit contract that fetches the news list as a Single emitting one response or an error.
 */
package com.melvonor.news.data.dataremote.services

import com.melvonor.news.data.dataremote.models.NewsListRemote
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface NewsRemoteService {

    /**
     * With encoded = true the path value is inserted without URL-encoding, so a value like a/b
     * stays two path segments.
     */
    @GET("{path}")
    fun getNews(@Path(value = "path", encoded = true) path: String,
                @HeaderMap headers: Map<String, String>
    ): Single<NewsListRemote>

}
