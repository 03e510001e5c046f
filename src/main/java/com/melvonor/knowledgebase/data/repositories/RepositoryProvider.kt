/*
 * Builds the knowledgebase repository on first read, wiring in three services created from the
 * same context, config and token-refresh repository, each wrapped in
 * KnowledgebaseRemoteServiceImpl. The repository then picks one per method: cache reads, normal
 * fetches and new fetches.
 */
package com.melvonor.knowledgebase.data.repositories

import android.content.Context

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.knowledgebase.data.dataremote.services.KnowledgebaseRemoteService
import com.melvonor.knowledgebase.data.dataremote.services.implementations.KnowledgebaseRemoteServiceImpl

class RepositoryProvider(context: Context, config: RemoteConfigObject, loginRefresh: RefreshTokenRepository) {
    /**
     * Synchronized lazy, so all three services are created together once, even if several threads
     * read the property first at the same time; later reads return that instance.
     */
    val knowledgebaseRepository : KnowledgebaseRepositoryImpl by lazy {
        // Three services from one config, differing only in isCache: false for remote, null for
        // new, true for local. Swapping them changes which repository method uses which.
        KnowledgebaseRepositoryImpl(
            remoteService = KnowledgebaseRemoteServiceImpl(RemoteServiceProvider.getRemoteService<KnowledgebaseRemoteService>(context, config, isCache = false, refreshToken = loginRefresh)),
            newRemoteService = KnowledgebaseRemoteServiceImpl(RemoteServiceProvider.getRemoteService<KnowledgebaseRemoteService>(context, config, isCache = null, refreshToken = loginRefresh)),
            localService= KnowledgebaseRemoteServiceImpl(RemoteServiceProvider.getRemoteService<KnowledgebaseRemoteService>(context, config, isCache = true, refreshToken = loginRefresh)),
            config = config)
    }
}
