/*
 * Builds navigation settings for the social screen, with one Facebook tab and one YouTube tab.
 * Reading navParameters looks up the stale limit for the SOCIAL cache id and takes login settings
 * from a LoginConfigProvider built on this provider. It passes both, along with the tabs, into
 * SocialFragmentParameters, and generateUri feeds that result to SocialFragmentNavigator.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.R
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.social.presentation.models.SocialType
import com.melvonor.social.utils.navargs.SocialArgsType
import com.melvonor.social.utils.navargs.SocialFragmentNavigator
import com.melvonor.social.utils.navargs.SocialFragmentParameters

class SocialConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {
    override val navParameters: SocialFragmentParameters get() {
        // No extra request headers are sent, and the same empty map goes to every tab.
        val headers = emptyMap<String, String>()
        val staleMaxValue = findMaxStaleFromId(ConfigProviderCache.SOCIAL)
        return SocialFragmentParameters(
            LoginConfigProvider(this).loginConfig,
            getTabs(headers, staleMaxValue)
        )
    }

    override fun generateUri(): String {
        return SocialFragmentNavigator.generateUri(navParameters)
    }

    /**
     * Tabs appear in list order, Facebook first and then YouTube, and each gets its own
     * RemoteConfigObject sharing the caller's stale limit and headers.
     */
    private fun getTabs(headers: Map<String, String>, staleMaxValue: Int): List<SocialArgsType> {
        return listOf(
            SocialArgsType(
                RemoteConfigObject(
                    FACEBOOK_API_URL,
                    FACEBOOK_PATH,
                    staleMaxValue,
                    headers
                ),
                SocialType.FACEBOOK,
                getString(R.string.facebook_label),
                FACEBOOK_API_URL
            ),
            SocialArgsType(
                RemoteConfigObject(
                    YOUTUBE_API_URL,
                    YOUTUBE_PATH,
                    staleMaxValue,
                    headers
                ),
                SocialType.YOUTUBE,
                getString(R.string.youtube_label),
                YOUTUBE_API_URL
            )
        )
    }

    companion object {
        private const val TAG = "SocialConfigProvider"
        private const val COMMON_API_URL = "https://api.vendor.example/campus/"
        /**
         * Both services point at the same base URL and are told apart only by their path
         * constants.
         */
        const val FACEBOOK_API_URL = COMMON_API_URL
        const val YOUTUBE_API_URL = COMMON_API_URL
        const val FACEBOOK_PATH = "facebook"
        const val YOUTUBE_PATH = "youtube"
    }
}
