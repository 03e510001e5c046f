/*
 * Connects the dark_mode list preference to DarkModeUtils, so choosing an entry applies that mode
 * immediately. The chosen value is passed as text together with the preference's context. If the
 * key is absent, nothing is bound.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import androidx.preference.ListPreference
import androidx.preference.PreferenceScreen
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.DarkModeUtils
import kotlinx.parcelize.Parcelize

@Parcelize
class DarkModeViewHolder(
    override val xmlRes: Int
) : SettingsViewHolder {

    override val type: String
        get() = "DarkModeViewHolder"

    override val category: SettingCategory
        get() = SettingCategory.SETTINGS

    override val isAllowedInRelease: Boolean
        get() = true

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        preferenceScreen.findPreference<ListPreference>("dark_mode")
            ?.setOnPreferenceChangeListener { pref, new ->
                DarkModeUtils.applyMode(new.toString(), pref.context)
                // Returning true accepts the change, so the list preference stores the new value;
                // returning false would keep the old one.
                return@setOnPreferenceChangeListener true
            }
    }
}
