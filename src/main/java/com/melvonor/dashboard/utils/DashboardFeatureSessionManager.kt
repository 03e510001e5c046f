/*
 * Gives the dashboard a session manager whose login, user switch and logout hooks all do nothing.
 */
package com.melvonor.dashboard.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class DashboardFeatureSessionManager(base: Context) : FeatureSessionManager(base) {
    override fun login(oldUserUid: String, oldLoginUid: String) {}

    override fun loginWithAnotherUser() {}

    override fun logout() {}
}
