/*
 * Clears every entry in the edusign DataStore when another user logs in; the logout and login
 * hooks do nothing.
 */
package com.melvonor.planning.utils

import android.content.Context

import androidx.datastore.preferences.core.edit

import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.planning.data.datalocal.services.implementation.edusignDataStore

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class PlanningFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    override fun loginWithAnotherUser() {
        // runBlocking holds the calling thread until the clear finishes, so the data is gone
        // before the method returns.
        runBlocking {
            coroutineScope { edusignDataStore.edit { it.clear() } }
        }
    }

    override fun logout() {}
    override fun login(oldUserUid: String, oldLoginUid: String) {}

}
