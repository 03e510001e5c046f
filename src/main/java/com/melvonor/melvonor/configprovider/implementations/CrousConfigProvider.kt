/*
 * Builds the restaurant feature's parameters, meaning its remote endpoint and cache time plus the
 * sign-in config, and turns them into a route. The endpoint's cache time comes from
 * findMaxStaleFromId. CROUS is not LIBRARY, so answers may be reused for 60000 ms.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.crous.utils.navargs.CrousFragmentNavigator
import com.melvonor.crous.utils.navargs.CrousFragmentParameters

class CrousConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        const val CROUS_API_URL = "https://api.vendor.example/campus/"
        const val CROUS_PATH = "crous"
    }

    /**
     * Recomputed on every read, including a new LoginConfigProvider each time, so the login config
     * always reflects the current provider output.
     */
    override val navParameters get() = CrousFragmentParameters(
        remoteConfigObject = RemoteConfigObject(
            url = CROUS_API_URL,
            path = CROUS_PATH,
            maxStale = findMaxStaleFromId(ConfigProviderCache.CROUS)
        ),
        loginConfig = LoginConfigProvider(this).loginConfig
    )

    /**
     * The route OtherServicesConfigProvider puts on the restaurant tile for signed-in users.
     */
    override fun generateUri(): String = CrousFragmentNavigator.generateUri(navParameters)
}
