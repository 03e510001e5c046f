/*
 * Serves planning data to the domain layer. The list and group calls send the configured path and
 * headers through either remoteService or cacheService and pass each Single to
 * BaseRepositoryResponseHandler with a remote mapper. The user's chosen groups are kept in
 * PlanningSharedPreferencesUtils, and Edusign register uids come from the local service as
 * LiveData.
 */
package com.melvonor.planning.data.repositories

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.planning.data.datalocal.services.EdusignLocalService
import com.melvonor.planning.data.dataremote.mappers.PlanningGroupsRemoteMapper
import com.melvonor.planning.data.dataremote.mappers.PlanningRemoteMapper
import com.melvonor.planning.data.dataremote.services.PlanningRemoteService
import com.melvonor.planning.domain.boundaries.PlanningRepository
import com.melvonor.planning.domain.models.PlanningGroups
import com.melvonor.planning.domain.models.PlanningGroupsItem
import com.melvonor.planning.domain.models.PlanningList
import com.melvonor.planning.utils.PlanningSharedPreferencesUtils

import io.reactivex.Single

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class PlanningRepositoryImpl(
    private val remoteService: PlanningRemoteService,
    private val cacheService: PlanningRemoteService,
    private val localService: EdusignLocalService,
    private val config: RemoteConfigObject,
    private val configGroups: RemoteConfigObject?,
    private val context: Context
) : PlanningRepository {

    override fun getPlanning(): Single<PlanningList> =
        BaseRepositoryResponseHandler.handleResult(remoteService.getPlanning(config.path, config.headers), PlanningRemoteMapper)

    override fun getPlanningCache(): Single<PlanningList> =
        BaseRepositoryResponseHandler.handleResult(cacheService.getPlanning(config.path, config.headers), PlanningRemoteMapper)

    /**
     * configGroups is nullable and both group calls assert it with !!, so they throw
     * NullPointerException when no groups config was given; the planning list calls do not depend
     * on it.
     */
    override fun getPlanningGroupsRemote(): Single<PlanningGroups> =
        BaseRepositoryResponseHandler.handleResult(
            remoteService.getPlanningGroups(configGroups!!.path, configGroups.headers),
            PlanningGroupsRemoteMapper
        )

    override fun getPlanningGroupsCache(): Single<PlanningGroups> =
        BaseRepositoryResponseHandler.handleResult(
            cacheService.getPlanningGroups(configGroups!!.path, configGroups.headers),
            PlanningGroupsRemoteMapper
        )

    override fun getUserSelectedPlanningGroup(): PlanningGroups {
        // The date put on the result is the current time with its zone offset, taken on every
        // read, not the time the groups were saved.
        val cacheEffectiveDate = ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z"))
        val groups = PlanningSharedPreferencesUtils(context).groups
        val list: MutableList<PlanningGroupsItem> = mutableListOf()
        // Entries the mapper turns into null are dropped, so the result can hold fewer items than
        // were stored; an empty store gives an empty list.
        groups.forEach {
            val item = PlanningGroupsRemoteMapper.mapPlanningGroupsToDomain(it)
            item?.let { item1 -> list.add(item1) }
        }
        return PlanningGroups(cacheEffectiveDate, list.toMutableList())
    }

    /**
     * Overwrites the stored groups with the mapped selection; getUserSelectedPlanningGroup reads
     * them back, but always pairs them with a freshly made date.
     */
    override fun setUserSelectedPlanningGroup(selectedGroup: PlanningGroups) {
        val item = PlanningGroupsRemoteMapper.mapPlanningGroupsFromDomain(selectedGroup)
        PlanningSharedPreferencesUtils(context).groups = item
    }

    /**
     * Turns the local service's stream into LiveData, so observers receive each emitted list of
     * uid and flag pairs.
     */
    override fun getEdusignRegisterUid(): LiveData<List<Pair<String, Boolean>>> {
        return localService.getEdusignUids().asLiveData()
    }

    override fun addEdusignRegisterUid(uid: String) {
        localService.addEdusignUid(uid)
    }
}
