/*
 * Creates one WhoAmILocalServiceImpl per provider on first access, backed by the user and login
 * shared-preference helpers.
 */
package com.melvonor.whoami.data.datalocal.services

import android.content.Context

import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.whoami.data.datalocal.services.implementations.WhoAmILocalServiceImpl

class WhoAmILocalServiceProvider(context: Context) {
    /**
     * The helper provider is built inside lazy, so nothing is built from the Context until this
     * property is first read.
     */
    val whoAmILocalService: WhoAmILocalServiceImpl by lazy {
        val sharedPreferencesProvider = SharedPreferencesUtilsProvider(context)
        WhoAmILocalServiceImpl(
            sharedPreferencesProvider.userSharedPreferenceUtils,
            sharedPreferencesProvider.loginSharedPreferenceUtils
        )
    }
}
