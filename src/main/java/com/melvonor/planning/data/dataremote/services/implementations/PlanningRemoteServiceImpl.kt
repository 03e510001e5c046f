/*
 * Wraps another PlanningRemoteService and forwards each call with the same path and headers,
 * handing back the delegate's Single as is; RepositoryProvider wraps both of its Retrofit proxies
 * this way before giving them to PlanningRepositoryImpl.
 */
package com.melvonor.planning.data.dataremote.services.implementations

import com.melvonor.planning.data.dataremote.models.PlanningGroupsRemote
import com.melvonor.planning.data.dataremote.models.PlanningListRemote
import com.melvonor.planning.data.dataremote.services.PlanningRemoteService

import io.reactivex.Single

class PlanningRemoteServiceImpl(private val remoteService: PlanningRemoteService) : PlanningRemoteService {

    override fun getPlanning(path: String, headers: Map<String, String>): Single<PlanningListRemote> {
        return remoteService.getPlanning(path, headers)
    }

    override fun getPlanningGroups(path: String, headers: Map<String, String>): Single<PlanningGroupsRemote> {
        return remoteService.getPlanningGroups(path, headers)
    }
}
