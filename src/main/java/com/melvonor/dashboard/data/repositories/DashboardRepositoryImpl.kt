/*
 * Implements DashboardRepository by forwarding every call unchanged to DashboardLocalServiceImpl,
 * adding no caching or conversion. Strings and the copied sets therefore come straight from the
 * local service.
 */
package com.melvonor.dashboard.data.repositories

import com.melvonor.dashboard.data.datalocal.services.implementations.DashboardLocalServiceImpl
import com.melvonor.dashboard.domain.boundaries.DashboardRepository

/**
 * Takes the concrete DashboardLocalServiceImpl rather than the DashboardLocalService interface, so
 * no other implementation of that interface can be passed here.
 */
class DashboardRepositoryImpl(private val dashboardLocalService: DashboardLocalServiceImpl) : DashboardRepository {

    override fun getFirstname(): String = dashboardLocalService.getFirstname()

    override fun getLastname(): String = dashboardLocalService.getLastname()

    /**
     * Each call gets a fresh set from the local service, so changes to one result do not show up
     * in the next.
     */
    override fun getPrograms(): MutableSet<String> = dashboardLocalService.getPrograms()

    override fun getPicture(): String = dashboardLocalService.getPicture()

    override fun getPromotion(): String = dashboardLocalService.getPromotion()

    override fun getCampus(): String = dashboardLocalService.getCampus()

    override fun getSchool(): String = dashboardLocalService.getSchool()

    override fun getProfiles(): MutableSet<String> = dashboardLocalService.getProfiles()

    override fun getUid(): String = dashboardLocalService.getUid()

    override fun getEmail(): String = dashboardLocalService.getEmail()

    override fun getContextId(): String = dashboardLocalService.getContextId()

    override fun getContext(): String = dashboardLocalService.getContext()
}
