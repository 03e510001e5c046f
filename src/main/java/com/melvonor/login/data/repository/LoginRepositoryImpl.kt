/*
 * Logs in by exchanging an authorization code at the configured access path, then storing both
 * returned tokens locally. The Completable completes once both saves have run.
 */
package com.melvonor.login.data.repository

import com.melvonor.login.data.datalocal.services.LoginLocalService
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.dataremote.services.LoginRemoteService
import com.melvonor.login.domain.boundaries.LoginRepository

import io.reactivex.Completable

class LoginRepositoryImpl(
        private val remoteService: LoginRemoteService,
        private val localService: LoginLocalService,
        private val loginConfig: LoginConfig
) : LoginRepository {

    override fun login(code: String): Completable {
        return remoteService.getAccessToken(loginConfig.pathAccess, code)
                .map {
                    // The saves run inside map on whatever thread delivers the response, and an
                    // exception from either save makes the Completable end in error.
                    localService.saveAccessToken(it.accessToken)
                    localService.saveRefreshToken(it.refreshToken)

                }
                .ignoreElement()
    }

}
