/*
 * Applies, reads and normalizes the dark-mode setting stored as a string under the "dark_mode"
 * default preference. applyMode sends the setting to UiModeManager when OsUtils.isPostS() is true
 * and to AppCompatDelegate otherwise. Both paths map the light and dark values and treat anything
 * else as following the system.
 */
package com.melvonor.core.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.melvonor.core.R
import com.melvonor.core.extensions.empty

object DarkModeUtils {

    fun applyMode(mode: String, context: Context) {
        if (OsUtils.isPostS()) {
            applyModeApi31(mode, context)
        } else {
            applyModeLegacy(mode, context)
        }
    }

    private fun applyModeApi31(mode: String, context: Context) {
        // Any value other than the light or dark strings, including the system value, becomes
        // MODE_NIGHT_AUTO.
        val modeToSet = when (mode) {
            context.getString(R.string.settings_dark_mode_light_value) -> UiModeManager.MODE_NIGHT_NO
            context.getString(R.string.settings_dark_mode_dark_value) -> UiModeManager.MODE_NIGHT_YES
            else -> UiModeManager.MODE_NIGHT_AUTO
        }

        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // Nothing is applied when the service is not a UiModeManager.
        uiModeManager?.setApplicationNightMode(modeToSet)
    }

    private fun applyModeLegacy(mode: String, context: Context) {
        val modeToSet = when (mode) {
            context.getString(R.string.settings_dark_mode_light_value) -> AppCompatDelegate.MODE_NIGHT_NO
            context.getString(R.string.settings_dark_mode_dark_value) -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }

        // Sets the default night mode for the whole app process, not only the given context.
        AppCompatDelegate.setDefaultNightMode(modeToSet)
    }

    /**
     * Falls back to the system value when the key is absent or the preferences are null.
     */
    fun getCurrentMode(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            ?.getString(
                "dark_mode",
                context.getString(R.string.settings_dark_mode_system_value)
            )
            ?: context.getString(R.string.settings_dark_mode_system_value)

    /**
     * Writes the system value when the stored mode is missing, empty or blank, so getCurrentMode
     * does not return an empty string.
     */
    fun replaceEmptyValueByDefault(context: Context) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val currentMode = sharedPreferences
            ?.getString("dark_mode", String.empty)
            .isNullOrBlank()
        if (currentMode) {
            sharedPreferences.edit()
                .putString("dark_mode", context.getString(R.string.settings_dark_mode_system_value))
                .apply()
        }
    }

    /**
     * Only UI_MODE_NIGHT_NO counts as light. isDarkMode is its negation, so an undefined night
     * mode counts as dark.
     */
    fun isLightMode(resources: Resources): Boolean = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
    fun isDarkMode(resources: Resources): Boolean = !isLightMode(resources)
}
