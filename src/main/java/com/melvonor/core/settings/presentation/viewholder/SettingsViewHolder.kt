/*
 * Defines the contract for objects that wire the entries of one preference XML resource to
 * behaviour. bind attaches listeners to an already built screen. addRequestLaunchers, which does
 * nothing by default, lets a holder register result launchers with the fragment. Holders are
 * Parcelable and Serializable, so they can be passed in bundles.
 */
package com.melvonor.core.settings.presentation.viewholder

import android.os.Parcelable
import androidx.preference.PreferenceScreen
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import java.io.Serializable

interface SettingsViewHolder : Parcelable, Serializable {
    val xmlRes: Int
    val type: String
    val isAllowedInRelease: Boolean
    val category: SettingCategory

    fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    )

    fun addRequestLaunchers(
        settingsPreferenceFragment: SettingsPreferenceFragment,
    ) {
        // Nothing to register by default
    }
}
