package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.BuildConfig
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.core.settings.utils.navargs.SettingsFragmentNavigator
import com.melvonor.core.settings.utils.navargs.SettingsFragmentParameters
import com.melvonor.feature.cgu.presentation.settings.implementation.CguViewHolder
import com.melvonor.lib.onboarding.utils.settings.OnBoardingSettingsViewHolder

/**
 * Settings: the terms of use and the onboarding reset, which restarts the app from its public screen.
 */
class SettingsConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    override val navParameters get() = SettingsFragmentParameters(
        buildTypeName = BuildConfig.TRACK,
        listOfSettingsViewHolder = listOf(
            CguViewHolder(R.xml.cgu_preference, CguConfigProvider(this).generateUri()),
            OnBoardingSettingsViewHolder(PublicActivity::class.java),
        ),
        logoutUri = LoginConfigProvider.LOGOUT_URI,
    )

    override fun generateUri(): String = SettingsFragmentNavigator.generateUri(navParameters)
}
