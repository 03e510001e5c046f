package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.BuildConfig
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.melvonor.presentation.PublicActivity
import com.melvonor.core.settings.presentation.viewholder.implementation.CrashTestViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.InvalidateIdTokenViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.InvalidateTokenViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.LeakCanaryViewHolder
import com.melvonor.core.settings.utils.navargs.SettingsFragmentNavigator
import com.melvonor.core.settings.utils.navargs.SettingsFragmentParameters
import com.melvonor.feature.cgu.presentation.settings.implementation.CguViewHolder
import com.melvonor.lib.onboarding.utils.settings.OnBoardingSettingsViewHolder

/**
 * Settings: the terms of use and the onboarding reset, which restarts the app from its public screen,
 * then the debug entries (token invalidation, crash test, LeakCanary), each kept or removed in a
 * release build by its own isAllowedInRelease.
 */
class SettingsConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    /**
     * Entries appear in list order. buildTypeName carries BuildConfig.TRACK, the same value
     * SciencespoApplication gives TrackUtils. Signing out goes to LoginConfigProvider.LOGOUT_URI,
     * the route the terms screen also uses on refusal.
     */
    override val navParameters get() = SettingsFragmentParameters(
        buildTypeName = BuildConfig.TRACK,
        listOfSettingsViewHolder = listOf(
            CguViewHolder(R.xml.cgu_preference, CguConfigProvider(this).generateUri()),
            OnBoardingSettingsViewHolder(PublicActivity::class.java),
            InvalidateTokenViewHolder(R.xml.invalidate_token_preference),
            InvalidateIdTokenViewHolder(R.xml.invalidate_idtoken_preference),
            CrashTestViewHolder(R.xml.crash_test_preference),
            LeakCanaryViewHolder(R.xml.leak_canary_preference),
        ),
        logoutUri = LoginConfigProvider.LOGOUT_URI,
    )

    override fun generateUri(): String = SettingsFragmentNavigator.generateUri(navParameters)
}
