/*
 * Declares the Retrofit contract for fetching the knowledgebase list with a caller-chosen relative
 * path and headers, emitted as one Single.
 */
package com.melvonor.knowledgebase.data.dataremote.services

import com.melvonor.knowledgebase.data.dataremote.models.KnowledgebaseRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface KnowledgebaseRemoteService {
    @GET("{path}")
    fun getKnowledgebase(@Path("path") path : String, @HeaderMap headers : Map<String, String> ) : Single<List<KnowledgebaseRemote>>
}
