/*
 * Implements MelvonorMapRemoteService by delegating every call to another instance of the same
 * interface.
 */
package com.melvonor.appschomap.data.dataremote.services.implementations

import com.melvonor.appschomap.data.dataremote.models.MelvonorMapRemote
import com.melvonor.appschomap.data.dataremote.services.MelvonorMapRemoteService

import io.reactivex.Single

class MelvonorMapRemoteServiceImpl(
    private val remoteService: MelvonorMapRemoteService
) : MelvonorMapRemoteService {

    override fun getMelvonorMap(path: String, headers: Map<String, String>): Single<List<MelvonorMapRemote>> {
        // The path and headers pass through untouched, so emissions and errors come straight from
        // the wrapped service.
        return remoteService.getMelvonorMap(path, headers)
    }

}
