/*
 * Reads the signed-in user's uids, school context and profiles from shared preferences on every
 * access, so each getter returns the currently stored value. Being sealed, it can only be
 * subclassed within its own package and module.
 */
package com.melvonor.core.utils

import android.content.Context
import android.content.ContextWrapper
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider

sealed class BaseSessionManager(base: Context) : ContextWrapper(base), SessionManager {

    private val preferencesUtilsProvider = SharedPreferencesUtilsProvider(applicationContext)

    internal val userUid: String
        get() = preferencesUtilsProvider.userSharedPreferenceUtils.uid

    internal val uidLogin: String
        get() = preferencesUtilsProvider.loginSharedPreferenceUtils.uid

    /**
     * Logged in when either the user preferences hold a non-empty first name or the login
     * preferences hold a non-empty id token.
     */
    fun isLogged() = preferencesUtilsProvider.userSharedPreferenceUtils.firstname.isNotEmpty() || preferencesUtilsProvider.loginSharedPreferenceUtils.idToken.isNotEmpty()

    fun isNotLogged() = !isLogged()

    val schoolContext: String
        get() = preferencesUtilsProvider.userSharedPreferenceUtils.context

    val schoolContextId: String
        get() = preferencesUtilsProvider.userSharedPreferenceUtils.contextId

    val profile: Set<String>
        get() = preferencesUtilsProvider.userSharedPreferenceUtils.profiles
}
