/*
 * Describes the campus places endpoint and builds the map feature's parameters and route. The
 * endpoint is exposed on its own as remoteConfig so other features can point at the same places
 * data.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentNavigator
import com.melvonor.appschomap.utils.navargs.MelvonorMapFragmentParameters
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache

/**
 * The campus place finder; quick access and the directory open its places too.
 */
class MelvonorMapConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        const val MAP_API_URL = "https://api.vendor.example/campus/"
        const val PLACES_PATH = "places"
        /** Metres. */
        const val DISTANCE_MAX = 5000
    }

    /**
     * QuickAccessDirectoryConfigProvider reuses this object. Changing the URL, path or cache id
     * here also changes where the directory looks up places.
     */
    val remoteConfig get() = RemoteConfigObject(
        url = MAP_API_URL,
        path = PLACES_PATH,
        maxStale = findMaxStaleFromId(ConfigProviderCache.CAMPUS_MAP)
    )

    /**
     * distanceMax receives DISTANCE_MAX, 5000 metres.
     */
    override val navParameters get() = MelvonorMapFragmentParameters(
        remoteConfigObject = remoteConfig,
        loginConfig = LoginConfigProvider(this).loginConfig,
        distanceMax = DISTANCE_MAX
    )

    /**
     * The route used by the map tile in OtherServicesConfigProvider.
     */
    override fun generateUri(): String = MelvonorMapFragmentNavigator.generateUri(navParameters)
}
