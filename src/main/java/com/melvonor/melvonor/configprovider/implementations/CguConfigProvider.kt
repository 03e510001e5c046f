/*
 * Builds the terms-of-use parameters from the app's string resources and the logout route, then
 * encodes them as a route through CguFragmentNavigator.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.feature.cgu.utils.navargs.CguFragmentParameters

/**
 * The terms of use: the app's text and version; declining signs the user out.
 */
class CguConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    /**
     * A getter, so every read builds a new parameter object.
     */
    val baseNavParameters get() = CguFragmentParameters(
        cguRef = R.string.cgu_text,
        cguVersionRef = R.string.cgu_version,
        goToLoginOnRefuse = true,
        logoutActionDestinationRoute = LoginConfigProvider.LOGOUT_URI,
    )

    override val navParameters get() = baseNavParameters

    /**
     * Delegates to the overload below with the default parameters.
     */
    override fun generateUri(): String = generateUri(navParameters)

    /**
     * Lets a caller encode parameters other than baseNavParameters.
     */
    fun generateUri(params: CguFragmentParameters): String = CguFragmentNavigator.generateUri(params)
}
