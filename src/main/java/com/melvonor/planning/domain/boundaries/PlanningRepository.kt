/*
 * Declares the planning data contract: schedule and group lookups come as remote and cache pairs
 * of RxJava Singles, the selected group is set and read synchronously, and registered uids are
 * observed as LiveData pairs.
 */
package com.melvonor.planning.domain.boundaries

import androidx.lifecycle.LiveData
import com.melvonor.planning.domain.models.PlanningGroups
import com.melvonor.planning.domain.models.PlanningList
import io.reactivex.Single

interface PlanningRepository {
    fun getPlanning(): Single<PlanningList>
    fun getPlanningCache(): Single<PlanningList>

    fun getPlanningGroupsRemote(): Single<PlanningGroups>
    fun getPlanningGroupsCache(): Single<PlanningGroups>
    fun setUserSelectedPlanningGroup(selectedGroup: PlanningGroups)
    fun getUserSelectedPlanningGroup(): PlanningGroups

    fun addEdusignRegisterUid(uid: String)
    fun getEdusignRegisterUid(): LiveData<List<Pair<String, Boolean>>>
}
