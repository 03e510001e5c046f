/*
 * Gives the map feature a FeatureSessionManager whose login, switch-user and logout overrides all
 * do nothing.
 */
package com.melvonor.appschomap.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class MelvonorMapFeatureSessionManager(base: Context) : FeatureSessionManager(base) {
    override fun loginWithAnotherUser() {
    }
    override fun login(oldUserUid: String, oldLoginUid: String) {
    }
    override fun logout() {
    }
}
