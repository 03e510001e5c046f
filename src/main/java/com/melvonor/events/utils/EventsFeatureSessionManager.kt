package com.melvonor.events.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

/**
 * Events keeps no per-user session state, so every session hook is left empty.
 */
class EventsFeatureSessionManager(base: Context) : FeatureSessionManager(base) {
    override fun login(oldUserUid: String, oldLoginUid: String) {
        //this method is unnecessary
    }

    override fun loginWithAnotherUser() {
        //this method is unnecessary
    }

    override fun logout() {
        //this method is unnecessary
    }
}
