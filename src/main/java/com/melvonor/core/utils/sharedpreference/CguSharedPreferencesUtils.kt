/*
 * Keeps a single integer version code in the private "CGU" preferences file, with methods to read,
 * write or remove it and to wipe the file. Every write goes through apply, so it returns before
 * the change reaches disk.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context
import android.content.SharedPreferences

class CguSharedPreferencesUtils(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_CGU_NAME, Context.MODE_PRIVATE)

    /**
     * Returns Integer.MIN_VALUE when no code has been stored, a value below any other Int.
     */
    fun getCguVersionCode(): Int = sharedPreferences.getInt(PREF_CGU_VERSION_CODE_KEY, Integer.MIN_VALUE)

    fun setCguVersionCode(value: Int) {
        sharedPreferences.edit().putInt(PREF_CGU_VERSION_CODE_KEY, value).apply()
    }

    fun deleteCguVersionCode() {
        sharedPreferences.edit().remove(PREF_CGU_VERSION_CODE_KEY).apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        private const val PREF_CGU_NAME = "CGU"
        private const val PREF_CGU_VERSION_CODE_KEY = "VERSION_CODE"
    }
}
