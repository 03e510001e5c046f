/*
 * Plugs this feature into the shared session manager, with login, account switch and logout all
 * doing nothing.
 */
package com.melvonor.renlevex.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class RenlevexFeatureSessionManager(base: Context) : FeatureSessionManager(base) {
    override fun login(oldUserUid: String, oldLoginUid: String) {}
    override fun loginWithAnotherUser() {}
    override fun logout() {}
}
