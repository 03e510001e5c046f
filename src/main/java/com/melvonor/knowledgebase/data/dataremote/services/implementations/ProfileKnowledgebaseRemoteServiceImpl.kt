/*
 * Wraps another ProfileKnowledgebaseRemoteService and passes path and headers straight through,
 * returning its Single as is; the provider hands it the service built by RemoteServiceProvider.
 */
package com.melvonor.knowledgebase.data.dataremote.services.implementations

import com.melvonor.knowledgebase.data.dataremote.models.ProfileKnowledgebaseRemote
import com.melvonor.knowledgebase.data.dataremote.services.ProfileKnowledgebaseRemoteService

import io.reactivex.Single

class ProfileKnowledgebaseRemoteServiceImpl(private val remoteService: ProfileKnowledgebaseRemoteService) : ProfileKnowledgebaseRemoteService {
    override fun getProfileKnowledgebase(path: String, headers : Map<String, String>): Single<List<ProfileKnowledgebaseRemote>> {
        return remoteService.getProfileKnowledgebase(path, headers)
    }

}
