/*
 * Builds the contact and search screen. Its quick-access and directory endpoints share one base
 * URL and cache id. The contact card is fixed in code rather than fetched. The map provider's
 * places endpoint is passed along so the screen can reach the same place data as the map.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessDirectoryFragmentType
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters

class QuickAccessDirectoryConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        const val QUICK_ACCESS_API_URL = "https://api.vendor.example/campus/"
        const val QUICK_ACCESS_PATH = "quickaccess"
        const val DIRECTORY_PATH = "directory"
    }

    /**
     * Both endpoints resolve to 60000 ms of cache time, since QUICK_ACCESS_DIRECTORY is not
     * LIBRARY.
     */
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
        contacts = listOf(
            ContactModel(
                campus = "Main campus",
                img = null,
                latLng = null,
                locations = listOf(ContactModel.Field("1 Example Street, 00000 Sample City")),
                emails = listOf(ContactModel.Field("campus@example.org")),
                phones = listOf(ContactModel.Field("+33 1 00 00 00 00")),
                timetables = listOf(ContactModel.Field("8:00 - 20:00")),
                url = listOf(ContactModel.Field("https://www.example.org/"))
            )
        ),
        image = R.drawable.logo_school,
        remoteConfigMelvonorMap = MelvonorMapConfigProvider(this).remoteConfig
    )

    /**
     * The route shown on the contact tile of the other-services grid.
     */
    override fun generateUri(): String = QuickAccessDirectoryFragmentNavigator.generateUri(navParameters)
}
