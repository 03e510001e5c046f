/*
 * Adjusts Firebase registrations and local messaging data when the user session changes. logout
 * moves the app from the all-users registration to the prospect registration, and login does the
 * reverse. Switching to another user deletes private messages from the local database.
 */
package com.melvonor.messaging.utils

import android.content.Context
import android.util.Log
import com.melvonor.core.extensions.requireBaseApplication
import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.core.utils.MessagingUtils
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class MessagingFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    override fun logout() {
        Log.d("TAG", "logout: here -all ")
        MessagingUtils.unsubscribe(
            this.requireBaseApplication().firebaseAllRegistration,
            this.applicationContext
        )
        MessagingUtils.subscribe(
            this.requireBaseApplication().firebaseProspectRegistration,
            this.applicationContext
        )
    }

    /**
     * The old user and login ids are not used; login only swaps the two registrations.
     */
    override fun login(oldUserUid: String, oldLoginUid: String) {
        MessagingUtils.subscribe(
            this.requireBaseApplication().firebaseAllRegistration,
            this.applicationContext
        )
        MessagingUtils.unsubscribe(
            this.requireBaseApplication().firebaseProspectRegistration,
            this.applicationContext
        )
    }

    // Blocks until the previous user's private messages are deleted
    override fun loginWithAnotherUser() {
        // The DAO delete runs on the IO dispatcher while the calling thread waits for it.
        runBlocking(Dispatchers.IO) {
            coroutineScope {
                LocalServiceProvider.getMessagingLocalService(this@MessagingFeatureSessionManager)
                    .messagingDao().deletePrivateMessaging()
            }
        }
    }
}
