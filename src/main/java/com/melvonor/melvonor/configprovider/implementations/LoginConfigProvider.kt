/*
 * Holds the app's login settings and its logout path. loginConfig is built once per instance, and
 * the other providers read it by creating a LoginConfigProvider around themselves. remoteConfig
 * points at the whoami endpoint with the LOGIN cache age. navParameters and generateUri produce
 * the login screen URI. logout ends the session and, when the wrapped context is an Activity,
 * moves to a public screen.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melvonor.melvonor.BuildConfig
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.dataremote.worker.WorkerConfig
import com.melvonor.login.presentation.utils.navargs.LoginFragmentNavigator
import com.melvonor.login.utils.navargs.LoginFragmentParameters

class LoginConfigProvider(
    private val context: Context
) : ConfigProviderAbstractImpl(context), WorkerConfig {

    companion object {
        private const val TAG = "LoginConfigProvider"
        private const val URL_BASE = "https://api.vendor.example/campus/"
        private const val ACCESS_PATH = "oauth/token"
        private const val REFRESH_PATH = "oauth/refresh"
        const val WHOAMI_PATH = "whoami"
        const val LOGOUT_URI = "logout"
    }

    /**
     * Lazy, so BuildConfig.SCOPES is converted to a list only on first access; token and user
     * requests share URL_BASE.
     */
    override val loginConfig by lazy {
        LoginConfig(
            tokenPrefixUrl = URL_BASE,
            userPrefixUrl = URL_BASE,
            accessTokenPath = ACCESS_PATH,
            refreshTokenPath = REFRESH_PATH,
            preRegisterPort = 0,
            workerClientId = "campus",
            googleClientId = "YOUR_GOOGLE_CLIENT_ID",
            googleScopes = BuildConfig.SCOPES.toList(),
            userInfoPath = WHOAMI_PATH
        )
    }

    private val publicActivityIntent by lazy { PublicActivity.newIntent(this) }

    override val remoteConfig get() = RemoteConfigObject(
        url = URL_BASE,
        path = WHOAMI_PATH,
        maxStale = findMaxStaleFromId(ConfigProviderCache.LOGIN)
    )

    /**
     * Null when the provider wraps a context that is not an Activity, such as the application
     * context.
     */
    private val activity get() = context as? Activity

    override val navParameters get() = LoginFragmentParameters(
        loginConfig = LoginConfigProvider(this).loginConfig,
        logo = R.drawable.logo_school,
    )

    override fun generateUri(): String = LoginFragmentNavigator.generateUri(navParameters)

    /**
     * The session is cleared first. Only then, and only with an Activity, is the given intent (or
     * the default public one) started and the current Activity finished. Without an Activity, only
     * the session is cleared.
     */
    fun logout(intentToPublic: Intent? = null) {
        requireBaseSessionManager().logout()
        activity?.let {
            it.startActivity(intentToPublic ?: publicActivityIntent)
            it.finish()
        }
    }

}
