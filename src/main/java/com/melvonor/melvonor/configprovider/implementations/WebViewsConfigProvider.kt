/*
 * Provides navigation settings for the web-views screen. navParameters pairs a remote config for
 * the webviews endpoint with login settings from a LoginConfigProvider, and generateUri hands them
 * to WebviewsFragmentNavigator. The remote config asks the session manager for login state on
 * every read of the getter.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.webview.utils.navargs.WebviewsFragmentNavigator
import com.melvonor.webview.utils.navargs.WebviewsFragmentParameters

class WebViewsConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {
    private fun getRemoteConfig(): RemoteConfigObject {
        // logged and anonymous users currently share the same endpoint
        return if (requireBaseSessionManager().isLogged()) {
            RemoteConfigObject(
                WEB_VIEW_API_URL,
                WEB_VIEW_PATH,
                findMaxStaleFromId(ConfigProviderCache.WEBVIEWS)
            )
        } else {
            RemoteConfigObject(
                WEB_VIEW_API_URL,
                WEB_VIEW_PATH,
                findMaxStaleFromId(ConfigProviderCache.WEBVIEWS)
            )
        }
    }

    override val navParameters: WebviewsFragmentParameters get() {
        // The remote config comes first and the login settings second, the reverse of the order
        // SocialFragmentParameters takes.
        return WebviewsFragmentParameters(
            getRemoteConfig(),
            LoginConfigProvider(this).loginConfig
        )
    }

    /**
     * Each call rebuilds the parameters, so login state is checked again.
     */
    override fun generateUri(): String {
        return WebviewsFragmentNavigator.generateUri(navParameters)
    }

    companion object {
        private const val TAG = "WebViewConfigProvider"
        const val WEB_VIEW_API_URL = "https://my.vendor.example/api/campus/"
        const val WEB_VIEW_PATH = "webviews"
    }
}
