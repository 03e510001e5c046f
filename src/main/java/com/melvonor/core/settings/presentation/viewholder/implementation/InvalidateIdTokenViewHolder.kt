/*
 * Wires the preference keyed "invalidate_idtoken" so that a click replaces the stored id token
 * held by LoginSharedPreferencesUtils with a fixed placeholder and reports the result in a toast.
 * bind must be called after the screen containing that key has been inflated; when the key is
 * missing, findPreference returns null and no listener is attached. The holder is listed under the
 * OTHER category and reports itself allowed in release builds.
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
 * Class that implements [SettingsViewHolder] to invalidate the id token in the shared preferences.
 *
 * @property xmlRes the resource id of the view to be inflated.
 */
@Parcelize
data class InvalidateIdTokenViewHolder(override val xmlRes: Int) : SettingsViewHolder, Parcelable {

    /** @suppress */
    override val type: String
        get() = InvalidateIdTokenViewHolder::class.java.simpleName

    /** @suppress */
    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen,
    ) {
        preferenceScreen.findPreference<Preference>("invalidate_idtoken")?.apply {
            setOnPreferenceClickListener {
                val context = it.context

                // Collects one line for each overwritten value; it stays empty when nothing was
                // found, which selects the fallback toast text.
                var message = ""
                val prefs = LoginSharedPreferencesUtils.getInstance(context)

                // The placeholder is itself non-blank, so repeated clicks keep overwriting the
                // entry and reporting it.
                if (prefs.idToken.isNotNullOrBlank()) {
                    prefs.idToken = "idToken invalidate"
                    message += "- IdToken invalidate\n"
                }

                // Trimming drops the trailing newline; an empty message becomes null and the toast
                // shows "No token was found" instead.
                Toast.makeText(context, message.trim().takeIfNotNullOrBlank() ?: "No token was found", Toast.LENGTH_SHORT).show()
                // Returning true marks the click as handled.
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
