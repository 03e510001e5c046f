package com.melvonor.dashboard.data.datalocal.services.implementations

import android.content.Context
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.core.utils.sharedpreference.UserSharedPreferencesUtils
import com.melvonor.dashboard.data.datalocal.services.DashboardLocalService

/**
 * Every getter reads through to the user shared preferences on each call, so values reflect the
 * latest stored profile. Nothing is cached here.
 */
class DashboardLocalServiceImpl(
    context: Context,
    private val localService: UserSharedPreferencesUtils = SharedPreferencesUtilsProvider(context).getUserSharedPreferenceUtils()
) : DashboardLocalService {
    override fun getFirstname() = localService.getFirstname()

    override fun getLastname() = localService.getLastname()

    /**
     * Returns whatever mutable set the preferences utility returns. Changing it may not write back
     * to storage.
     */
    override fun getPrograms() = localService.getPrograms()

    override fun getPicture() = localService.getPicture()

    override fun getPromotion() = localService.getPromotion()

    override fun getCampus() = localService.getCampus()

    override fun getSchool() = localService.getSchool()

    override fun getProfiles() = localService.getProfiles()

    override fun getUid(): String = localService.getUid()

    override fun getEmail(): String = localService.getEmail()

    override fun getContextId(): String = localService.getContextId()

    override fun getContext(): String = localService.getContext()
}
