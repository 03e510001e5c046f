/*
 * Declares read access to the stored user's profile fields; DashboardLocalServiceImpl answers each
 * one from UserSharedPreferencesUtils.
 */
package com.melvonor.dashboard.data.datalocal.services

interface DashboardLocalService {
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
