/*
 * Makes the fcm_groups preference open a dialog listing the stored FCM groups. The groups are read
 * fresh from shared preferences on every click, so the list reflects the current stored set. The
 * dialog has a title, one OK button that dismisses it, and selectable message text so entries can
 * be copied.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.R
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.parcelize.Parcelize

@Parcelize
data class FcmGroupsViewHolder(
    override val xmlRes: Int
) : SettingsViewHolder {

    override val type: String
        get() = "FcmGroupsViewHolder"

    override val category: SettingCategory
        get() = SettingCategory.OTHER

    override val isAllowedInRelease: Boolean
        get() = true

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        preferenceScreen.findPreference<Preference>("fcm_groups")
            ?.setOnPreferenceClickListener { preference ->
                val context = preference.context
                // Each group is followed by a space and a newline; for example, groups a and b
                // give "a \nb \n". With no groups, the dialog shows an empty message.
                var message = ""
                SharedPreferencesUtilsProvider(context).fcmSharedPreferenceUtils.fcmGroup.forEach {
                    message += "$it \n"
                }
                // findViewById is called on the dialog returned by show(), since the message view
                // exists only once the dialog is shown. If the view is not found, making the text
                // selectable is skipped.
                MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.settings_fcm_title)
                    .setMessage(message)
                    .setNeutralButton(R.string.generic_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
                    .findViewById<TextView>(android.R.id.message)
                    ?.setTextIsSelectable(true)
                // Returning true marks the click as handled.
                return@setOnPreferenceClickListener true
            }
    }
}
