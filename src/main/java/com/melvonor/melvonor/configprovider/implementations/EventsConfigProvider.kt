/*
 * Builds the events feature's endpoint, cache time and sign-in config, and encodes them as a
 * route. The encoding goes through one navigator instance kept in the companion, which
 * DashboardFragment also hands to the events page it embeds.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.events.utils.navargs.CustomEventsFragmentNavigator
import com.melvonor.events.utils.navargs.EventsFragmentParameters

/**
 * The school's events, shown as a page of the dashboard.
 */
class EventsConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        const val EVENTS_API_URL = "https://api.vendor.example/campus/"
        const val EVENTS_PATH = "events"

        /**
         * One instance per process, built with EVENTS_PATH. Both generateUri and DashboardFragment
         * use this same navigator, so routes and the embedded page encode parameters the same way.
         */
        val navigator = CustomEventsFragmentNavigator(EVENTS_PATH)
    }

    /**
     * The cache id is not LIBRARY, so maxStale resolves to 60000 ms.
     */
    override val navParameters get() = EventsFragmentParameters(
        remoteConfigObject = RemoteConfigObject(
            url = EVENTS_API_URL,
            path = EVENTS_PATH,
            maxStale = findMaxStaleFromId(ConfigProviderCache.PRESS)
        ),
        loginConfig = LoginConfigProvider(this).loginConfig
    )

    override fun generateUri(): String = navigator.generateUri(navParameters)
}
