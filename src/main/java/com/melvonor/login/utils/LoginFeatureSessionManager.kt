/*
 * Forwards each session lifecycle call of the login feature to a who-am-I session manager, adding
 * Firebase messaging topic subscriptions on login and removing them on logout. Each topic name is
 * the application's school registration value, a dash and one stored user group. For registration
 * R with groups A and B, the topics are R-A and R-B. The application context must be a
 * BaseApplication, or the cast throws. An empty group set subscribes or unsubscribes nothing.
 */
package com.melvonor.login.utils

import android.content.Context

import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.utils.FeatureSessionManager
import com.melvonor.core.utils.MessagingUtils
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.whoami.utils.WhoamiFeatureSessionManager

class LoginFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

    private val whoamiFeatureSessionManager: WhoamiFeatureSessionManager = WhoamiFeatureSessionManager(base)

    override fun login(oldUserUid: String, oldLoginUid: String) {
        whoamiFeatureSessionManager.login(oldUserUid, oldLoginUid)
        saveFcmTopic()
    }

    fun saveFcmTopic(){
        val sharedPreferencesUtils = SharedPreferencesUtilsProvider(applicationContext).loginSharedPreferenceUtils
        val firebaseTopic = (applicationContext as BaseApplication).firebaseSchoolRegistration  + "-"
        sharedPreferencesUtils.groups.forEach { userGroup ->
            MessagingUtils.subscribe(firebaseTopic + userGroup, applicationContext)
        }
    }

    fun deleteFcmTopic(){
        val sharedPreferencesUtils = SharedPreferencesUtilsProvider(applicationContext).loginSharedPreferenceUtils
        val firebaseTopic = (applicationContext as BaseApplication).firebaseSchoolRegistration + "-"
        sharedPreferencesUtils.groups.forEach { userGroup ->
            MessagingUtils.unsubscribe(firebaseTopic + userGroup, applicationContext)
        }
    }

    override fun loginWithAnotherUser() {
        whoamiFeatureSessionManager.loginWithAnotherUser()
    }

    override fun logout() {
        // Topics are removed first, while the stored groups they are built from can still be read.
        deleteFcmTopic()
        whoamiFeatureSessionManager.logout()
        SharedPreferencesUtilsProvider(this as Context).loginSharedPreferenceUtils.clearKeepUid()
    }
}
