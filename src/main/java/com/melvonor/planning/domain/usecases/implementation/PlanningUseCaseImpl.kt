/*
 * Implements PlanningUseCase by forwarding every call one-to-one to PlanningRepository. It adds no
 * logic, threading or caching of its own, so all behaviour depends on the repository.
 */
package com.melvonor.planning.domain.usecases.implementation

import androidx.lifecycle.LiveData

import com.melvonor.planning.domain.boundaries.PlanningRepository
import com.melvonor.planning.domain.models.PlanningGroups
import com.melvonor.planning.domain.models.PlanningList
import com.melvonor.planning.domain.usecases.PlanningUseCase

import io.reactivex.Single

class PlanningUseCaseImpl(private val planningRepository: PlanningRepository) : PlanningUseCase {

  /**
   * getRemote and getCache fulfil the BaseUseCase contract; getRemote maps to the repository's
   * getPlanning.
   */
  override fun getRemote(): Single<PlanningList> {
    return planningRepository.getPlanning()
  }

  override fun getCache(): Single<PlanningList> {
    return planningRepository.getPlanningCache()
  }

  override fun getPlanningGroupsRemote(): Single<PlanningGroups> {
    return planningRepository.getPlanningGroupsRemote()
  }

  override fun getPlanningGroupsCache(): Single<PlanningGroups> {
    return planningRepository.getPlanningGroupsCache()
  }

  /**
   * This returns synchronously, unlike the group fetches, so any blocking or failure in the
   * repository happens on the caller's thread.
   */
  override fun getUserSelectedGroup(): PlanningGroups {
    return planningRepository.getUserSelectedPlanningGroup()
  }

  /**
   * The choice is handed to the repository, and later calls to getUserSelectedGroup read whatever
   * it stored.
   */
  override fun setUserSelectedGroup(selectedGroup: PlanningGroups) {
    planningRepository.setUserSelectedPlanningGroup(selectedGroup)
  }

  /**
   * The repository's LiveData is returned directly, so observers see the repository's own updates.
   */
  override fun getEdusignRegisterUid(): LiveData<List<Pair<String, Boolean>>> {
    return planningRepository.getEdusignRegisterUid()
  }

  override fun addEdusignRegisterUid(uid: String) {
    planningRepository.addEdusignRegisterUid(uid)
  }
}
