package com.melvonor.knowledgebase.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.knowledgebase.data.dataremote.mappers.KnowledgebaseRemoteMapper
import com.melvonor.knowledgebase.data.dataremote.services.KnowledgebaseRemoteService
import com.melvonor.knowledgebase.domain.boundaries.KnowledgebaseRepository
import com.melvonor.knowledgebase.domain.models.Knowledgebase

import io.reactivex.Single

/**
 * The three services share one interface and the same path and headers; they differ only in how
 * each was created.
 */
class KnowledgebaseRepositoryImpl(private val remoteService: KnowledgebaseRemoteService,  private val newRemoteService: KnowledgebaseRemoteService, private val localService: KnowledgebaseRemoteService, private val config: RemoteConfigObject) : KnowledgebaseRepository {

    /**
     * Reads through localService, which RepositoryProvider builds with isCache = true, using the
     * same config path and headers.
     */
    override fun getKnowledgebaseCache(): Single<List<Knowledgebase>> {
        return BaseRepositoryResponseHandler.handleResult(localService.getKnowledgebase(config.path, config.headers), KnowledgebaseRemoteMapper)
    }

    /**
     * Goes through remoteService, built with isCache = false, and maps each result with
     * KnowledgebaseRemoteMapper.
     */
    override  fun getKnowledgebase(): Single<List<Knowledgebase>> {
        return BaseRepositoryResponseHandler.handleResult(remoteService.getKnowledgebase(config.path, config.headers), KnowledgebaseRemoteMapper)
    }

    /**
     * Same request as getKnowledgebase, sent through newRemoteService, which is built with isCache
     * = null.
     */
    override fun getNewKnowledgebase(): Single<List<Knowledgebase>> {
        return BaseRepositoryResponseHandler.handleResult(newRemoteService.getKnowledgebase(config.path, config.headers), KnowledgebaseRemoteMapper)

    }
}
