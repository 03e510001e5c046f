/*
 * Keeps two boolean flags in their own preferences file, each read on every access and written
 * with apply. newVersion reads true until something stores false. newVersionCallWhoami reads false
 * until something stores true. The file name constant is public.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context
import android.content.SharedPreferences

class MigrationSharedPreferencesUtils(context: Context) {

    companion object {
        const val PREF_MIGRATION_NAME = "PREF_MIGRATION_NAME"
        private const val PREF_NEW_VERSION_APP = "PREF_NEW_VERSION_APP"
        private const val PREF_MIGRATION_VERSION_APP = "PREF_MIGRATION_VERSION_APP"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_MIGRATION_NAME, 0)

    var newVersion: Boolean
        get() = sharedPreferences.getBoolean(PREF_NEW_VERSION_APP, true)
        set(isNewVersion) = sharedPreferences.edit().putBoolean(PREF_NEW_VERSION_APP, isNewVersion).apply()

    var newVersionCallWhoami: Boolean
        get() = sharedPreferences.getBoolean(PREF_MIGRATION_VERSION_APP, false)
        set(isNewVersion) = sharedPreferences.edit().putBoolean(PREF_MIGRATION_VERSION_APP, isNewVersion).apply()

}
