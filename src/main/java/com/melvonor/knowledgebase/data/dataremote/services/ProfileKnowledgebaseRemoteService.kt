/*
 * Retrofit contract for fetching profile knowledgebase entries; the path fills the relative URL
 * and each map entry becomes a request header.
 */
package com.melvonor.knowledgebase.data.dataremote.services

import com.melvonor.knowledgebase.data.dataremote.models.ProfileKnowledgebaseRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface ProfileKnowledgebaseRemoteService {
    @GET("{path}")
    fun getProfileKnowledgebase(@Path("path") path : String, @HeaderMap headers : Map<String, String> ) : Single<List<ProfileKnowledgebaseRemote>>
}
