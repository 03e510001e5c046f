/*
 * Ties the Crous feature to session changes: login and logout do nothing, while switching user
 * clears all Crous local tables.
 */
package com.melvonor.crous.utils

import android.content.Context

import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.crous.data.datalocal.services.LocalServiceProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class CrousFeatureSessionManager(base: Context) : FeatureSessionManager(base) {
   override fun login(oldUserUid: String, oldLoginUid: String) {}

   override fun logout() {}

    override fun loginWithAnotherUser() {
        // runBlocking makes the caller wait until the tables are cleared on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            coroutineScope {
                LocalServiceProvider.getCrousLocalService(this@CrousFeatureSessionManager).clearAllTables()
            }
        }
    }
}
