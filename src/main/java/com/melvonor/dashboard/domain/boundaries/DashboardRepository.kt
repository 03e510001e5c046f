/*
 * Domain-side contract for reading the user's profile fields; DashboardUseCaseImpl depends on it
 * rather than on the data-layer classes.
 */
package com.melvonor.dashboard.domain.boundaries

interface DashboardRepository {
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
