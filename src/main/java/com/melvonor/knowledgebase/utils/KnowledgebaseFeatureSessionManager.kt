/*
 * Ties the knowledgebase feature into FeatureSessionManager, and its login, logout and user-switch
 * hooks do nothing here.
 */
package com.melvonor.knowledgebase.utils

import android.content.Context
import com.melvonor.core.utils.FeatureSessionManager

class KnowledgebaseFeatureSessionManager (base: Context) : FeatureSessionManager(base) {
    override fun login(oldUserUid: String, oldLoginUid: String) {
    }

    override fun logout() {
    }

    override fun loginWithAnotherUser() {
    }
}
