/*
 * Forwards getScan to the wrapped PlanningScanRemoteService with the same path and body and
 * returns its Single untouched; PlanningScanRepositoryProvider places it between the Retrofit
 * proxy and the repository.
 */
package com.melvonor.planning.data.dataremote.services.implementations

import com.melvonor.planning.data.dataremote.models.PlanningScanObjectRemote
import com.melvonor.planning.data.dataremote.models.PlanningScanRemote
import com.melvonor.planning.data.dataremote.services.PlanningScanRemoteService

import io.reactivex.Single

class PlanningScanRemoteServiceImpl(private val remoteService: PlanningScanRemoteService) : PlanningScanRemoteService {

    override fun getScan(path: String, jsonObject: PlanningScanObjectRemote): Single<PlanningScanRemote> {
        return remoteService.getScan(path, jsonObject)
    }
}
