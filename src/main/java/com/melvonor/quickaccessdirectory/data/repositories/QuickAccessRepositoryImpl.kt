/*
 * Provides quick-access lists to the domain layer. Both methods call getQuickAccess with the
 * shared config path and headers, then pass the Single and QuickAccessRemoteMapper to
 * BaseRepositoryResponseHandler.
 */
package com.melvonor.quickaccessdirectory.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.quickaccessdirectory.data.dataremote.mappers.QuickAccessRemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.services.QuickAccessRemoteService
import com.melvonor.quickaccessdirectory.domain.boundaries.QuickAccessRepository
import com.melvonor.quickaccessdirectory.domain.models.QuickAccess

import io.reactivex.Single

/**
 * localService has the same remote interface type as remoteService, so both accept identical
 * arguments.
 */
class QuickAccessRepositoryImpl(
    private val remoteService: QuickAccessRemoteService,
    private val localService: QuickAccessRemoteService,
    private val config: RemoteConfigObject
) : QuickAccessRepository {

    /**
     * Differs from getQuickAccess only in which injected instance handles the request.
     */
    override fun getQuickAccessCache(): Single<List<QuickAccess>> {
        return BaseRepositoryResponseHandler.handleResult(localService.getQuickAccess(config.path, config.headers), QuickAccessRemoteMapper)
    }

    override fun getQuickAccess(): Single<List<QuickAccess>> {
        return BaseRepositoryResponseHandler.handleResult(remoteService.getQuickAccess(config.path, config.headers), QuickAccessRemoteMapper)
    }

}
