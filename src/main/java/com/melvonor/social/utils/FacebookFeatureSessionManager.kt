/*
 * Overrides all three FeatureSessionManager session hooks with empty bodies, so login, user switch
 * and logout do nothing here.
 */
package com.melvonor.social.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class FacebookFeatureSessionManager(base: Context): FeatureSessionManager(base) {

    override fun login(oldUserUid: String, oldLoginUid: String) {}

    override fun loginWithAnotherUser() {}

    override fun logout() {}
}
