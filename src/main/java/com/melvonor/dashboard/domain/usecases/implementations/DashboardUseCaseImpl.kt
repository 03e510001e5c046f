/*
 * Fulfils DashboardUseCase by handing every call to the injected DashboardRepository, adding no
 * logic of its own. Because it depends on the interface, any DashboardRepository implementation
 * can be supplied; DashboardRepositoryImpl reads through to the local service.
 */
package com.melvonor.dashboard.domain.usecases.implementations

import com.melvonor.dashboard.domain.boundaries.DashboardRepository
import com.melvonor.dashboard.domain.usecases.DashboardUseCase

class DashboardUseCaseImpl(private val repository: DashboardRepository) : DashboardUseCase {

    override fun getFirstname(): String = repository.getFirstname()

    override fun getLastname(): String = repository.getLastname()

    /**
     * Returns the repository's set as is; with DashboardRepositoryImpl that is a fresh copy made
     * on each call.
     */
    override fun getPrograms(): MutableSet<String> = repository.getPrograms()

    override fun getPicture(): String = repository.getPicture()

    override fun getPromotion(): String = repository.getPromotion()

    override fun getCampus(): String = repository.getCampus()

    override fun getSchool(): String = repository.getSchool()

    override fun getProfiles(): MutableSet<String> = repository.getProfiles()

    override fun getUid(): String = repository.getUid()

    override fun getEmail(): String = repository.getEmail()

    override fun getContextId(): String = repository.getContextId()

    override fun getContext(): String = repository.getContext()

}
