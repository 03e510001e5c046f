/*
 * Gives the crash_test preference a click listener that throws, so tapping it crashes the app with
 * an uncaught exception. Because isAllowedInRelease is false, release builds remove the preference
 * instead of binding it. A missing key is tolerated in both branches.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.OsUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class CrashTestViewHolder(
    override val xmlRes: Int
) : SettingsViewHolder {

    override val type: String
        get() = "CrashTestViewHolder"

    override val category: SettingCategory
        get() = SettingCategory.OTHER

    override val isAllowedInRelease: Boolean
        get() = false

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        val pref = preferenceScreen.findPreference<Preference>("crash_test")
        // isAllowedInRelease is fixed at false here, so in release builds the preference is
        // removed and never receives the throwing listener.
        if (OsUtils.isRelease() && !isAllowedInRelease) {
            pref?.let { preferenceScreen.removePreference(it) }
        } else {
            pref?.setOnPreferenceClickListener {
                // The exception propagates out of the click listener uncaught.
                throw Exception("Crash Test!")
            }
        }
    }
}
