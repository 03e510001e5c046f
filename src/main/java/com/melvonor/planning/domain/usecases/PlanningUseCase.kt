/*
 * Extends the base use case for PlanningList with group fetches from remote or cache, a
 * synchronous getter and setter for the selected group, and Edusign register UIDs.
 */
package com.melvonor.planning.domain.usecases

import androidx.lifecycle.LiveData

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.planning.domain.models.PlanningGroups
import com.melvonor.planning.domain.models.PlanningList

import io.reactivex.Single

import kotlin.Pair

interface PlanningUseCase : BaseUseCase<PlanningList> {
    fun getPlanningGroupsRemote(): Single<PlanningGroups>
    fun getPlanningGroupsCache(): Single<PlanningGroups>
    fun getUserSelectedGroup(): PlanningGroups
    fun setUserSelectedGroup(selectedGroup: PlanningGroups)
    /**
     * Each pair holds a UID and a boolean flag, exposed as LiveData for observation.
     */
    fun getEdusignRegisterUid(): LiveData<List<Pair<String, Boolean>>>
    fun addEdusignRegisterUid(uid: String)
}
