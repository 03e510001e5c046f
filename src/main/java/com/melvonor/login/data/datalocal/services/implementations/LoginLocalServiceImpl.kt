/*
 * Implements LoginLocalService by delegating every getter and save method to the same-named
 * property of one LoginSharedPreferencesUtils instance, with no logic of its own. The
 * constructor's default builds that instance from SharedPreferencesUtilsProvider using the given
 * context. When localService is passed explicitly, the context is not used at all.
 */
package com.melvonor.login.data.datalocal.services.implementations

import android.content.Context
import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.login.data.datalocal.services.LoginLocalService

class LoginLocalServiceImpl(
    context: Context,
    private val localService: LoginSharedPreferencesUtils =
        SharedPreferencesUtilsProvider(context).loginSharedPreferenceUtils
) : LoginLocalService {

    override val login: String?
        get() = localService.login

    /**
     * The save methods take only non-null strings, so none of these fields can be reset to null
     * through this class; the getters still return null when the preference holds none.
     */
    override fun saveLogin(login: String) {
        localService.login = login
    }

    override val password: String?
        get() = localService.password

    override fun savePassword(password: String) {
        localService.password = password
    }

    override val accessToken: String?
        get() = localService.accessToken

    override fun saveAccessToken(accessToken: String) {
        localService.accessToken = accessToken
    }

    override val refreshToken: String?
        get() = localService.refreshToken

    override fun saveRefreshToken(refreshToken: String) {
        localService.refreshToken = refreshToken
    }

    override val idToken: String?
        get() = localService.idToken

    override fun saveIdToken(idToken: String) {
        localService.idToken = idToken
    }

}
