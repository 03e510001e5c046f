/*
 * Supplies a fresh TokenObject synchronously. It reads the stored refresh token, exchanges it at
 * the configured refresh path, saves the new tokens and blocks the calling thread until a result
 * arrives. Any failure yields a TokenObject of two empty strings instead of an error.
 */
package com.melvonor.login.data.repository

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.TokenObject
import com.melvonor.core.extensions.empty
import com.melvonor.login.data.datalocal.services.LoginLocalService
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.dataremote.services.LoginRemoteService

import io.reactivex.Single

class RefreshTokenRepositoryImpl(
        private val loginRemoteService: LoginRemoteService,
        private val loginLocalService: LoginLocalService,
        private val loginConfig: LoginConfig
) : RefreshTokenRepository {

    override fun getTokenLogin(): TokenObject {
        // A missing stored token becomes an empty string, which is still sent in the request.
        val refreshToken = getRefreshToken()
       return loginRemoteService
                .getRefreshToken(loginConfig.pathRefresh, refreshToken)
                .map {
                    saveAccessToken(it.accessToken)
                    // An empty refresh token in the response leaves the stored one in place, while
                    // the access token is overwritten on every success.
                    if (it.refreshToken.isNotEmpty()) saveRefreshToken(it.refreshToken)
                    TokenObject(it.accessToken, it.idToken)
                }
                .onErrorResumeNext { Single.just(TokenObject(String.empty, String.empty)) }
                .blockingGet()!!
    }

    private fun saveAccessToken(accessToken: String) {
        loginLocalService.saveAccessToken(accessToken)
    }

    private fun saveRefreshToken(refreshToken: String) {
        loginLocalService.saveRefreshToken(refreshToken)
    }

    private fun getRefreshToken(): String {
        return loginLocalService.refreshToken.orEmpty()
    }
}
