/*
 * Configures the press screen with a single news tab. The login config is read once per instance
 * from LoginConfigProvider and passed both to the parameters and to the tab. The tab's request
 * goes to PRESS_API_URL followed by "news", with the PRESS cache age. generateUri builds the URI
 * through PressFragmentNavigator.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.R
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.news.utils.navargs.CustomNewsFragmentNavigator
import com.melvonor.press.presentation.models.PressArgsType
import com.melvonor.press.presentation.models.PressType
import com.melvonor.press.utils.navargs.PressFragmentNavigator
import com.melvonor.press.utils.navargs.PressFragmentParameters

class NewsConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        private const val TAG = "PressConfigProvider"
        const val PRESS_API_URL = "https://api.vendor.example/campus/"
        const val NEWS_PATH = "news"

        val navigator = CustomNewsFragmentNavigator(NEWS_PATH,)
    }

    private val loginConfig by lazy { LoginConfigProvider(this).loginConfig }

    /**
     * Both branches build identical parameters, so the session state checked here does not change
     * the tabs.
     */
    override val navParameters get() = if (requireBaseSessionManager().isLogged()) {
        PressFragmentParameters(
            loginConfig,
            tabs = getTabs(findMaxStaleFromId(ConfigProviderCache.PRESS), loginConfig)
        )
    } else {
        PressFragmentParameters(
            loginConfig,
            tabs = getTabs(findMaxStaleFromId(ConfigProviderCache.PRESS), loginConfig)
        )
    }

    /**
     * Returns a one-element list whose label is the core module's news_label string, resolved
     * against this context each time it is called.
     */
    private fun getTabs(maxStale: Int, config: LoginConfig) : List<PressArgsType> {
        return listOf(
            PressArgsType(
                remoteConfigObject = RemoteConfigObject(
                    url = PRESS_API_URL,
                    path = NEWS_PATH,
                    maxStale = maxStale
                ),
                loginConfig = config,
                displayName = getString(R.string.news_label),
                type = PressType.NEWS
            )
        )
    }

    override fun generateUri(): String = PressFragmentNavigator.generateUri(navParameters)
}
