/*
 * Supplies navigation settings for the Renlevex screen: a fixed list of RenlevexModel entries is
 * wrapped in RenlevexFragmentParameters, and generateUri turns those parameters into a URI through
 * RenlevexFragmentNavigator.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.renlevex.presentation.models.RenlevexModel
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentNavigator
import com.melvonor.renlevex.utils.navargs.RenlevexFragmentParameters

class RenlevexConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {
    /**
     * A getter, so each read builds a new parameters object, but always around the same shared
     * companion list.
     */
    override val navParameters: RenlevexFragmentParameters get() {
        return RenlevexFragmentParameters(
            renleVexMapList
        )
    }

    override fun generateUri(): String {
        return RenlevexFragmentNavigator.generateUri(navParameters)
    }

    companion object {
        private const val TAG = "RenlevexConfigProvider"
        val renleVexMapList = listOf(
            RenlevexModel(
                "sciences_po_st_thomas",
                "YOUR_RENLEVEX_MAP_HASH"
            )
        )
    }
}
