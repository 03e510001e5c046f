/*
 * A FeatureSessionManager for the news feature whose login, switch-user and logout overrides have
 * empty bodies, so these calls do nothing here.
 */
package com.melvonor.news.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class NewsFeatureSessionManager(base: Context) : FeatureSessionManager(base) {
    override fun login(oldUserUid: String, oldLoginUid: String) {
    }
    override fun loginWithAnotherUser() {
    }
    override fun logout() {
    }
}
