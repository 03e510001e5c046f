/*
 * Builds the profile knowledgebase repository on demand from a context, a config and a
 * token-refresh repository; the constructor arguments are captured by the lazy initializer rather
 * than stored as properties.
 */
package com.melvonor.knowledgebase.data.repositories

import android.content.Context

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.knowledgebase.data.dataremote.services.ProfileKnowledgebaseRemoteService
import com.melvonor.knowledgebase.data.dataremote.services.implementations.ProfileKnowledgebaseRemoteServiceImpl

class ProfileRepositoryProvider(context: Context, config: RemoteConfigObject, loginRefresh: RefreshTokenRepository) {
    /**
     * Lazy, so the Retrofit service is created on first read, with isCache = false and loginRefresh
     * for token refresh.
     */
    val profileKknowledgebaseRepository : ProfileKnowledgebaseRepositoryImpl by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first reads still build one
        // repository and one service.
        ProfileKnowledgebaseRepositoryImpl(ProfileKnowledgebaseRemoteServiceImpl(RemoteServiceProvider.getRemoteService<ProfileKnowledgebaseRemoteService>(context, config, isCache = false, refreshToken = loginRefresh)), config)
    }
}
