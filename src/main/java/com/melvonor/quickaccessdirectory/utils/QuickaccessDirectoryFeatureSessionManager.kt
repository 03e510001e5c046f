/*
 * Hooks this feature into FeatureSessionManager with empty login, loginWithAnotherUser and logout
 * overrides, so these session events do nothing here.
 */
package com.melvonor.quickaccessdirectory.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class QuickaccessDirectoryFeatureSessionManager (base: Context) : FeatureSessionManager(base) {
    override fun login(oldUserUid: String, oldLoginUid: String) {}

    override fun loginWithAnotherUser() {}

    override fun logout() {}
}
