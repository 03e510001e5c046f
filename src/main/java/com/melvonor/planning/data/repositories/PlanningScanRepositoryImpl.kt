/*
 * Sends a scan request: the domain object is mapped to its remote form and posted to the
 * caller-given path, and the response passes through BaseRepositoryResponseHandler with the same
 * PlanningScanRemoteMapper to give a domain PlanningScan.
 */
package com.melvonor.planning.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.planning.data.dataremote.PlanningScanRemoteMapper
import com.melvonor.planning.data.dataremote.services.PlanningScanRemoteService
import com.melvonor.planning.domain.boundaries.PlanningScanRepository
import com.melvonor.planning.domain.models.PlanningScan
import com.melvonor.planning.domain.models.PlanningScanObject

import io.reactivex.Single

class PlanningScanRepositoryImpl(private val remoteService: PlanningScanRemoteService) : PlanningScanRepository {

    override fun getScan(path: String, jsonObject: PlanningScanObject): Single<PlanningScan> =
        BaseRepositoryResponseHandler.handleResult(
            remoteService.getScan(path, PlanningScanRemoteMapper.mapToRemote(jsonObject)),
            PlanningScanRemoteMapper
        )
}
