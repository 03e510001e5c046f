/*
 * Forwards both token calls unchanged to the wrapped LoginRemoteService, which RepositoryProvider
 * fills with a Retrofit-built instance, so results and errors pass straight through.
 */
package com.melvonor.login.data.dataremote.services.implentations

import com.melvonor.login.data.dataremote.models.OAuthLoginRemote
import com.melvonor.login.data.dataremote.services.LoginRemoteService

import io.reactivex.Single

class LoginRemoteServiceImpl(private val remoteService: LoginRemoteService) : LoginRemoteService {

    override fun getAccessToken(path: String, code: String): Single<OAuthLoginRemote> {
        return remoteService.getAccessToken(path, code)
    }

    override fun getRefreshToken(path: String, refreshToken: String): Single<OAuthLoginRemote> {
        return remoteService.getRefreshToken(path, refreshToken)
    }
}
