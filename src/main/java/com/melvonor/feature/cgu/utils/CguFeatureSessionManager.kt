/*
 * Resets CGU state when the session changes. Login and logout both drop the SettingsJsonHelper
 * instance, logout first clears the CGU shared preferences, and switching to another user does
 * nothing.
 */
package com.melvonor.feature.cgu.utils

import android.content.Context
import com.melvonor.core.settings.utils.SettingsJsonHelper
import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider

class CguFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    override fun login(oldUserUid: String, oldLoginUid: String) {
        SettingsJsonHelper.clearInstance()
    }

    override fun logout() {
        SharedPreferencesUtilsProvider(this)
            .cguSharedPreferenceUtils
            .clear()

        SettingsJsonHelper.clearInstance()
    }

    override fun loginWithAnotherUser() {}
}
