package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters

class QuickAccessDirectoryConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        const val QUICK_ACCESS_API_URL = "https://api.vendor.example/campus/"
        const val QUICK_ACCESS_PATH = "quickaccess"
        const val DIRECTORY_PATH = "directory"
    }

    override val navParameters get() = QuickAccessDirectoryFragmentParameters(
        remoteConfigObject = RemoteConfigObject(
            url = QUICK_ACCESS_API_URL,
            path = QUICK_ACCESS_PATH,
            maxStale = findMaxStaleFromId(ConfigProviderCache.QUICK_ACCESS_DIRECTORY)
        ),
        remoteConfigDirectoryObject = RemoteConfigObject(
            url = QUICK_ACCESS_API_URL,
            path = DIRECTORY_PATH,
            maxStale = findMaxStaleFromId(ConfigProviderCache.QUICK_ACCESS_DIRECTORY)
        ),
        loginConfig = LoginConfigProvider(this).loginConfig,
        tabs = listOf(QuickAccessDirectoryFragmentType.CONTACT, QuickAccessDirectoryFragmentType.SEARCH),
        image = R.drawable.logo_school,
        remoteConfigMelvonorMap = MelvonorMapConfigProvider(this).remoteConfig
    )

    override fun generateUri(): String = QuickAccessDirectoryFragmentNavigator.generateUri(navParameters)
}
