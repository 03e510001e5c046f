/*
 * Supplies the profile knowledgebase to the domain layer. It requests the list through the
 * injected service with the path and headers from config, then hands that Single and
 * ProfileKnowledgebaseRemoteMapper to BaseRepositoryResponseHandler.handleResult and returns that
 * result.
 */
package com.melvonor.knowledgebase.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.knowledgebase.data.dataremote.mappers.ProfileKnowledgebaseRemoteMapper
import com.melvonor.knowledgebase.data.dataremote.services.ProfileKnowledgebaseRemoteService
import com.melvonor.knowledgebase.domain.boundaries.ProfileKnowledgebaseRepository
import com.melvonor.knowledgebase.domain.models.ProfileKnowledgebase

import io.reactivex.Single

class ProfileKnowledgebaseRepositoryImpl(private val remoteService: ProfileKnowledgebaseRemoteService, private val config: RemoteConfigObject) : ProfileKnowledgebaseRepository {
    override fun getProfileKnowledgebase(): Single<List<ProfileKnowledgebase>> {
        // config.path and config.headers are read on each call, not at construction.
        return BaseRepositoryResponseHandler.handleResult(remoteService.getProfileKnowledgebase(config.path, config.headers), ProfileKnowledgebaseRemoteMapper)
    }
}
