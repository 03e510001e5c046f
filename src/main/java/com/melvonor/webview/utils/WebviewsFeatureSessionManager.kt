/*
 * Supplies a FeatureSessionManager whose login, switch-user and logout hooks do nothing for this
 * feature.
 */
package com.melvonor.webview.utils

import android.content.Context

import com.melvonor.core.utils.FeatureSessionManager

class WebviewsFeatureSessionManager(base: Context) :
    FeatureSessionManager(base) {
    override fun login(
        oldUserUid: String,
        oldLoginUid: String,
    ) {}

    override fun loginWithAnotherUser() {}

    override fun logout() {}
}
