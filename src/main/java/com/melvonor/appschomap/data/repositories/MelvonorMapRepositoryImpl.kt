/*
 * Turns remote map responses into domain MelvonorMap lists for the repository boundary. Both reads
 * send the path and headers from the shared config and hand the resulting Single to
 * BaseRepositoryResponseHandler together with MelvonorMapRemoteMapper. They differ only in which
 * injected service they call, so changing the request or the mapping affects both alike.
 */
package com.melvonor.appschomap.data.repositories

import com.melvonor.appschomap.data.dataremote.mappers.MelvonorMapRemoteMapper
import com.melvonor.appschomap.data.dataremote.services.MelvonorMapRemoteService
import com.melvonor.appschomap.domain.boundaries.MelvonorMapRepository
import com.melvonor.appschomap.domain.models.MelvonorMap
import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject

import io.reactivex.Single

class MelvonorMapRepositoryImpl(
    private val remoteService: MelvonorMapRemoteService,
    private val localService: MelvonorMapRemoteService,
    private val config: RemoteConfigObject
) : MelvonorMapRepository {

    /**
     * Reads through localService, so what comes back depends on how that service's client was
     * built.
     */
    override fun getMelvonorMapCache(): Single<List<MelvonorMap>> = BaseRepositoryResponseHandler.handleResult(
        localService.getMelvonorMap(config.path, config.headers),
        MelvonorMapRemoteMapper
    )

    /**
     * Network read; the handler maps each remote item through MelvonorMapRemoteMapper, so errors
     * and empty lists follow that handler's rules, not this class's.
     */
    override fun getMelvonorMap(): Single<List<MelvonorMap>> = BaseRepositoryResponseHandler.handleResult(
        remoteService.getMelvonorMap(config.path, config.headers),
        MelvonorMapRemoteMapper
    )
}
