/*
 * Describes the settings entry for the CGU screen as a parcelable holder with an XML resource and
 * a navigation route. It is always allowed in release builds and filed under OTHER. bind attaches
 * a click handler to the preference keyed "cgu".
 */
package com.melvonor.feature.cgu.presentation.settings.implementation

import androidx.navigation.Navigation
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.R as CoreR
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class CguViewHolder(
    override val xmlRes: Int,
    val url: String
) : SettingsViewHolder {
    override val type: String
        get() = CguViewHolder::class.java.simpleName
    override val isAllowedInRelease: Boolean
        get() = true
    override val category: SettingCategory
        get() = SettingCategory.OTHER

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        // If the screen has no preference with the key "cgu", nothing is bound and the call does
        // nothing.
        preferenceScreen.findPreference<Preference>("cgu")?.let { preference ->
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                Navigation.findNavController(
                    settingsPreferenceFragment.requireActivity(),
                    CoreR.id.nav_host_fragment
                ).navigate(url)
                // Returning true marks the click as handled.
                true
            }
        }
    }
}
