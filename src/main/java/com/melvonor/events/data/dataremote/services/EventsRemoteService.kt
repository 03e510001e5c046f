/*
 * Declares a Retrofit GET that returns one events list as an RxJava Single.
 */
package com.melvonor.events.data.dataremote.services

import com.melvonor.events.data.dataremote.models.EventsListRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface EventsRemoteService {

    /**
     * The caller gives the whole relative path, and encoded=true sends it without further
     * encoding. The headers are set on each call.
     */
    @GET("{path}")
    fun getEvents(@Path(value = "path", encoded = true) path: String,
                  @HeaderMap headers: Map<String, String>)
    : Single<EventsListRemote>
}
