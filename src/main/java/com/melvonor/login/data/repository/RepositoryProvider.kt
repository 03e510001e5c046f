/*
 * Lazily builds the two repositories on first access. Each gets its own remote service aimed at a
 * different base URL, urlAccess or urlRefresh, and its own local service over the same context.
 */
package com.melvonor.login.data.repository

import android.content.Context

import com.melvonor.login.data.datalocal.services.implementations.LoginLocalServiceImpl
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.dataremote.services.LoginRemoteServiceProvider
import com.melvonor.login.data.dataremote.services.implentations.LoginRemoteServiceImpl

class RepositoryProvider(context: Context, loginConfig: LoginConfig) {

    /**
     * by lazy uses the default synchronized mode, so concurrent first reads still build a single
     * instance.
     */
    val loginTokenRepository by lazy {
        LoginRepositoryImpl(
                remoteService = LoginRemoteServiceImpl(LoginRemoteServiceProvider.getRemoteService(context, loginConfig.urlAccess)),
                localService = LoginLocalServiceImpl(context),
                loginConfig = loginConfig
        )
    }

    val loginRefreshTokenRepository by lazy {
        RefreshTokenRepositoryImpl(
                LoginRemoteServiceImpl(LoginRemoteServiceProvider.getRemoteService(context, loginConfig.urlRefresh)),
                LoginLocalServiceImpl(context),
                loginConfig
        )
    }
}
