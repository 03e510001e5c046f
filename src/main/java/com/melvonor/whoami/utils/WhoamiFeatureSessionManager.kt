/*
 * Reacts to session events for its feature; of the three overrides, only logout has a body, which
 * clears the user's shared preferences.
 */
package com.melvonor.whoami.utils

import android.content.Context
import android.util.Log

import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider

class WhoamiFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    override fun login(oldUserUid: String, oldLoginUid: String) {

    }

    override fun logout() {
        Log.d("WhoamiFeatureSessionManager", "logout: clear context")
        // Passes this manager itself as the Context, since it extends a Context-based class.
        SharedPreferencesUtilsProvider(this).userSharedPreferenceUtils.clearKeepUid()
    }

    override fun loginWithAnotherUser() {

    }

}
