/*
 * Supplies the library screen with its tabs and two request configurations, one for holds and one
 * for loans. Both sit under the same base URL and take their cache age from the LIBRARY entry.
 * navParameters gathers these with the login config, and generateUri turns the result into the
 * navigation URI.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.library.presentation.LibraryConfigInterface
import com.melvonor.library.presentation.models.LibraryType
import com.melvonor.library.utils.navargs.LibraryFragmentNavigator
import com.melvonor.library.utils.navargs.LibraryFragmentParameters

class LibraryConfigProvider(context: Context) : ConfigProviderAbstractImpl(context), LibraryConfigInterface  {

    companion object {
        private const val TAG = "LibraryConfigProvider"
        const val LIBRARY_API_URL = "https://api.vendor.example/campus/library/"
        const val HOLDS = "holds"
        const val LOANS = "loans"
    }

    /**
     * Recomputed on each access; the holds request goes to LIBRARY_API_URL followed by "holds",
     * and the loans one below follows the same pattern with "loans".
     */
    private val remoteConfigHolds get() = RemoteConfigObject(
        url = LIBRARY_API_URL,
        path = HOLDS,
        maxStale = findMaxStaleFromId(ConfigProviderCache.LIBRARY)
    )

    private val remoteConfigLoans get() = RemoteConfigObject(
        url = LIBRARY_API_URL,
        path = LOANS,
        maxStale = findMaxStaleFromId(ConfigProviderCache.LIBRARY)
    )

    override val navParameters get() = LibraryFragmentParameters(
        loginConfig = LoginConfigProvider(this).loginConfig,
        arrayType = tabsLibrary(),
        holdsRemoteConfigObject = remoteConfigHolds,
        loansRemoteConfigObject = remoteConfigLoans,
    )

    override fun generateUri(): String = LibraryFragmentNavigator.generateUri(navParameters)

    /**
     * A fixed list handed to the parameters as arrayType, with loans placed ahead of holds.
     */
    override fun tabsLibrary(): List<LibraryType> {
        return listOf(
            LibraryType.LOANS,
            LibraryType.HOLDS,
        )
    }
}
