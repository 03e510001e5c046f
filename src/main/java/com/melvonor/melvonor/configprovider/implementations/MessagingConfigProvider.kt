/*
 * Builds the messaging screen parameters and turns them into a navigation URI. They hold one
 * request configuration, for the "campus" path under MESSAGING_API_URL with the MESSAGING cache
 * age, and the unread and all tabs.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.messaging.presentation.model.MessagingTabType
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentNavigator
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentParameters

class MessagingConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        private const val TAG = "MessagingConfigProvider"
        const val MESSAGING_API_URL = "https://my.vendor.example/api/campus/"
    }

    /**
     * The login state is read on every access, but both branches produce the same request
     * configuration and tab list, so the result does not depend on it.
     */
    override val navParameters get() = if (requireBaseSessionManager().isLogged()) {
        MessagingFragmentParameters(
            remoteConfigObject = RemoteConfigObject(
                url = MESSAGING_API_URL,
                path = "campus",
                maxStale = findMaxStaleFromId(ConfigProviderCache.MESSAGING)
            ),
            arrayType = listOf(MessagingTabType.UNREAD, MessagingTabType.ALL),
        )
    } else {
        MessagingFragmentParameters(
            remoteConfigObject = RemoteConfigObject(
                url = MESSAGING_API_URL,
                path = "campus",
                maxStale = findMaxStaleFromId(ConfigProviderCache.MESSAGING)
            ),
            arrayType = listOf(MessagingTabType.UNREAD, MessagingTabType.ALL),
        )
    }

    override fun generateUri(): String = MessagingFragmentNavigator.generateUri(navParameters)
}
