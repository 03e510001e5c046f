/*
 * Reads the user's profile fields from UserSharedPreferencesUtils and passes each property
 * straight through, except the two sets. By default that object comes from a
 * SharedPreferencesUtilsProvider built on the given Context.
 */
package com.melvonor.dashboard.data.datalocal.services.implementations

import android.content.Context
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.core.utils.sharedpreference.UserSharedPreferencesUtils
import com.melvonor.dashboard.data.datalocal.services.DashboardLocalService

/**
 * Passing localService replaces the provider-built instance, and context is then used only by the
 * default expression.
 */
class DashboardLocalServiceImpl(
    context: Context,
    private val localService: UserSharedPreferencesUtils = SharedPreferencesUtilsProvider(context).userSharedPreferenceUtils
) : DashboardLocalService {
    override fun getFirstname() = localService.firstname

    override fun getLastname() = localService.lastname

    /**
     * toMutableSet builds a new set, so callers that change the result leave localService.programs
     * untouched.
     */
    override fun getPrograms() = localService.programs.toMutableSet()

    override fun getPicture() = localService.picture

    override fun getPromotion() = localService.promotion

    override fun getCampus() = localService.campus

    override fun getSchool() = localService.school

    /**
     * Same copying as getPrograms: each call returns a separate mutable set.
     */
    override fun getProfiles() = localService.profiles.toMutableSet()

    override fun getUid(): String = localService.uid

    override fun getEmail(): String = localService.email

    override fun getContextId(): String = localService.contextId

    override fun getContext(): String = localService.context
}
