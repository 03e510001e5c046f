/*
 * Gives the dashboard the sign-in config and the school logo. The logo serves as both the main
 * logo and the header detail image, then gets encoded as a route.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.dashboard.utils.navargs.DashboardFragmentNavigator
import com.melvonor.dashboard.utils.navargs.DashboardFragmentParameters

class DashboardConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    /**
     * Rebuilt on each read; both image slots point at the same drawable.
     */
    override val navParameters get() = DashboardFragmentParameters(
        loginConfig = LoginConfigProvider(this).loginConfig,
        logo = R.drawable.logo_school,
        headerDetailImage = R.drawable.logo_school,
    )

    /**
     * Encodes the parameters built above through the dashboard navigator.
     */
    override fun generateUri(): String = DashboardFragmentNavigator.generateUri(navParameters)
}
