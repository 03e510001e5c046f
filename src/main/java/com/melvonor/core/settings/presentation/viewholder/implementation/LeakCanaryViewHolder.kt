package com.melvonor.core.settings.presentation.viewholder.implementation

import android.os.Parcelable
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.OsUtils
import kotlinx.parcelize.Parcelize

/**
 * Class that implements [SettingsViewHolder] for the LeakCanary switch, removed in release builds.
 *
 * @property xmlRes the resource id of the view to be inflated.
 */
@Parcelize
data class LeakCanaryViewHolder(override val xmlRes: Int) : SettingsViewHolder, Parcelable {

    /** @suppress */
    override val type: String
        get() = LeakCanaryViewHolder::class.java.simpleName

    /** @suppress */
    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen,
    ) {
        val preference: SwitchPreferenceCompat? = preferenceScreen.findPreference("leak_canary")
        // Since isAllowedInRelease is always false here, the switch is removed in every release
        // build and kept in other builds.
        if (OsUtils.isRelease() && !isAllowedInRelease) {
            // A missing "leak_canary" preference is ignored rather than failing.
            preference?.let { preferenceScreen.removePreference(it) }
        }
    }

    /** @suppress */
    override val category: SettingCategory
        get() = SettingCategory.OTHER

    /** @suppress */
    override val isAllowedInRelease: Boolean
        get() = false
}
