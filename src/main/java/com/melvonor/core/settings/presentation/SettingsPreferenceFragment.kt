/*
 * Renders a preference screen assembled from setting view holders received in the arguments as a
 * serializable array. Each holder adds its XML between two spacer resources, registers its request
 * launchers once per creation, and is bound to the screen on every resume. Titles for four known
 * keys are set from string resources, whichever holder supplies them.
 */
package com.melvonor.core.settings.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.melvonor.core.R
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.OsUtils

class SettingsPreferenceFragment : PreferenceFragmentCompat() {

    /**
     * Read once, using the typed getSerializable on newer OS versions and an unchecked cast before
     * that. Missing arguments or a wrong type give an empty list, so only the spacers appear.
     */
    private val viewHolderList: List<SettingsViewHolder> by lazy {
        arguments?.let { arguments ->
            if (OsUtils.isPostTiramisu()) {
                arguments.getSerializable(SETTINGS_VIEW_HOLDERS, Array<SettingsViewHolder>::class.java)
            } else {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                arguments.getSerializable(SETTINGS_VIEW_HOLDERS) as? Array<SettingsViewHolder>
            }
        }?.toList().orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewHolderList.forEach { settingViewHolder ->
            settingViewHolder.addRequestLaunchers(
                settingsPreferenceFragment = this,
            )
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.big_space_preference)
        // Titles are looked up after each XML is added. A key not inflated yet returns null and is
        // skipped, and a later pass sets it once its holder has contributed it.
        viewHolderList.forEach { settingsViewHolder: SettingsViewHolder ->
            addPreferencesFromResource(settingsViewHolder.xmlRes)
            findPreference<Preference>(PREFERENCE_LICENSES_KEY)?.title =
                context?.getString(R.string.settings_licenses_title)
            findPreference<Preference>(PREFERENCE_CRASH_TEST_KEY)?.title =
                context?.getString(R.string.settings_crash_test_label)
            findPreference<Preference>(PREFERENCE_NOTIFICATIONS_KEY)?.title =
                context?.getString(R.string.settings_manage_notifications_label)
            findPreference<Preference>(PREFERENCE_DARK_MODE_KEY)?.title =
                context?.getString(R.string.settings_dark_mode_title)
        }
        addPreferencesFromResource(R.xml.normal_space_preference)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so each return to the screen reapplies the
        // holders' bindings to the current preference screen.
        viewHolderList.forEach { settingsViewHolder: SettingsViewHolder ->
            settingsViewHolder.bind(settingsPreferenceFragment = this, preferenceScreen = preferenceScreen)
        }
    }

    companion object {
        fun newInstance(
            settings: List<SettingsViewHolder>,
        ): SettingsPreferenceFragment =
            SettingsPreferenceFragment().apply {
                // The list becomes a typed array so the bundle can store it, which means each
                // holder must be Serializable to survive saving and restoring the arguments.
                arguments = bundleOf(
                    SETTINGS_VIEW_HOLDERS to settings.toTypedArray(),
                )
            }

        private val TAG: String = SettingsPreferenceFragment::class.java.simpleName
        private const val SETTINGS_VIEW_HOLDERS = "settings_view_holders"
        private const val PREFERENCE_LICENSES_KEY = "open_source_licenses"
        private const val PREFERENCE_CRASH_TEST_KEY = "crash_test_key"
        private const val PREFERENCE_NOTIFICATIONS_KEY = "notification_key"
        private const val PREFERENCE_DARK_MODE_KEY = "dark_mode"
    }
}
