package com.melvonor.otherservices.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

/**
 * Class used to manage the session of the OtherServices module
 *
 * @param base Context used to access application-specific resources and classes
 */
class OtherServicesFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    /**
     * All three hooks are intentionally empty: this module keeps no per-user state to switch,
     * clear or restore.
     */
    override fun login(
        oldUserUid: String,
        oldLoginUid: String
    ) {
        // not implemented
    }

    override fun logout() {
        // not implemented
    }

    override fun loginWithAnotherUser() {
        // not implemented
    }
}
