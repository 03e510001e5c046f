/*
 * Fits the library feature to the shared FeatureSessionManager contract, ignoring logout, login
 * and user-switch events so session changes cause no library work.
 */
package com.melvonor.library.utils

import android.content.Context

import com.melvonor.core.utils.FeatureSessionManager

class LibraryFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    override fun logout() {
        // Do nothing
    }

    override fun login(oldUserUid: String, oldLoginUid: String) {
        // Do nothing
    }

    override fun loginWithAnotherUser() {
        // Do nothing
    }
}
