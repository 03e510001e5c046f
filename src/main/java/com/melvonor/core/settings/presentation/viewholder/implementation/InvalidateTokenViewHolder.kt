/*
 * Wires the preference keyed "invalidate_token" so that a click overwrites the token and the
 * access token stored in LoginSharedPreferencesUtils with fixed placeholders, each only when it
 * currently holds a value, and shows a toast listing what changed. The two checks are independent,
 * so either entry, both or neither may be replaced in one click. bind has to run once the screen
 * holding that key is inflated; without the key nothing is wired.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import android.os.Parcelable
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import kotlinx.parcelize.Parcelize

/**
 * Class that implements [SettingsViewHolder] to invalidate the local api tokens in the shared preferences.
 *
 * @property xmlRes the resource id of the view to be inflated.
 */
@Parcelize
data class InvalidateTokenViewHolder(override val xmlRes: Int) : SettingsViewHolder, Parcelable {

    /** @suppress */
    override val type: String
        get() = InvalidateTokenViewHolder::class.java.simpleName

    /** @suppress */
    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen,
    ) {
        preferenceScreen.findPreference<Preference>("invalidate_token")?.apply {
            setOnPreferenceClickListener {
                val context = it.context

                // Accumulates one line for each replaced entry, in the order the checks run.
                var message = ""
                val prefs = LoginSharedPreferencesUtils.getInstance(context)

                if (prefs.token.isNotNullOrBlank()) {
                    prefs.token = "token invalidate"
                    message += "- Token invalidate\n"
                }

                // Example: with both entries present the message is "- Token invalidate\n-
                // AccessToken invalidate\n", trimmed to two lines for the toast; with only the
                // access token present, only the second line appears.
                if (prefs.accessToken.isNotNullOrBlank()) {
                    prefs.accessToken = "accessToken invalidate"
                    message += "- AccessToken invalidate\n"
                }

                // A message that is empty after trimming falls back to "No token was found".
                Toast.makeText(context, message.trim().takeIfNotNullOrBlank() ?: "No token was found", Toast.LENGTH_SHORT).show()
                // Returning true tells the preference framework that the click was consumed.
                true
            }
        }
    }

    /** @suppress */
    override val category: SettingCategory
        get() = SettingCategory.OTHER

    /** @suppress */
    override val isAllowedInRelease: Boolean
        get() = true
}
