/*
 * Binds the alarm_permission_key preference so a click opens the system screen for granting this
 * app exact-alarm scheduling. That screen is addressed by a package: URI built from the context's
 * package name. The holder is allowed in release builds and sits in the SETTINGS category. If the
 * key is absent from the screen, the call chain stops and nothing is bound.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlarmPermissionViewHolder(
    override val xmlRes: Int
) : SettingsViewHolder {

    override val type: String
        get() = "AlarmPermissionViewHolder"

    override val category: SettingCategory
        get() = SettingCategory.SETTINGS

    override val isAllowedInRelease: Boolean
        get() = true

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        preferenceScreen.findPreference<Preference>("alarm_permission_key")
            ?.setOnPreferenceClickListener {  pref ->
                pref.context.apply {
                    startActivity(
                        Intent(
                            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            Uri.parse("package:$packageName")
                        )
                    )
                }
                // Returning false reports the click as not handled, so the preference's own
                // default click handling still runs after the activity starts.
                false
            }
    }
}
