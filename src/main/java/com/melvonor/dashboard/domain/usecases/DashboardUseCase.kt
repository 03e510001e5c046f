/*
 * Exposes the same profile getters as DashboardRepository; DashboardUseCaseImpl fulfils each one
 * by delegating to a repository.
 */
package com.melvonor.dashboard.domain.usecases

interface DashboardUseCase {
    fun getContext(): String
    fun getPromotion(): String
    fun getCampus(): String
    fun getSchool(): String
    fun getPicture(): String
    fun getFirstname(): String
    fun getLastname(): String
    fun getPrograms(): MutableSet<String>
    fun getProfiles(): MutableSet<String>
    fun getUid(): String
    fun getEmail(): String
    fun getContextId(): String
}
