/*
 * Wipes the local notification tables when another user logs in. Plain login and logout leave the
 * stored notifications as they are.
 */
package com.melvonor.core.notificationcenter.utils

import android.content.Context

import com.melvonor.core.utils.FeatureSessionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

import com.melvonor.core.notificationcenter.data.datalocal.service.LocalServiceProvider

class NotificationCenterFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    override fun loginWithAnotherUser() {
        // runBlocking holds the calling thread until clearAllTables finishes on the IO dispatcher.
        // Callers therefore see empty tables once this returns.
        runBlocking(Dispatchers.IO) {
            coroutineScope {
                LocalServiceProvider.getNotificationLocalService(this@NotificationCenterFeatureSessionManager).clearAllTables()
            }
        }
    }


    override fun login(oldUserUid: String, oldLoginUid: String) {

    }
    override fun logout() {

    }
}
