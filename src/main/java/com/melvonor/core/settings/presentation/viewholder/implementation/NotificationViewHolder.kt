/*
 * Wires the preference keyed "notification_key" to open the system notification settings page for
 * this app. The click builds an intent with ACTION_APP_NOTIFICATION_SETTINGS and the app's package
 * name, then starts it from the preference's context. The holder belongs to the SETTINGS category
 * and is allowed in release builds.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import android.content.Intent
import android.os.Parcelable
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import kotlinx.parcelize.Parcelize

/**
 * Class that implements [SettingsViewHolder] to start the notification settings.
 *
 * @property xmlRes the resource id of the view to be inflated.
 */
@Parcelize
data class NotificationViewHolder(override val xmlRes: Int) : SettingsViewHolder, Parcelable {

    /** @suppress */
    override val type: String
        get() = NotificationViewHolder::class.java.simpleName

    /** @suppress */
    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen,
    ) {
        preferenceScreen.findPreference<Preference>("notification_key")?.apply {
            setOnPreferenceClickListener {
                val context = it.context
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // EXTRA_APP_PACKAGE selects which app's notification page the system opens;
                    // here it is the running app's own package.
                    putExtra(Settings.EXTRA_APP_PACKAGE, it.context.packageName)
                }

                context.startActivity(intent)
                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs after the activity is started.
                return@setOnPreferenceClickListener false
            }
        }
    }

    /** @suppress */
    override val category: SettingCategory
        get() = SettingCategory.SETTINGS

    /** @suppress */
    override val isAllowedInRelease: Boolean
        get() = true
}
