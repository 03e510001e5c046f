/*
 * Keeps two string sets in the private "PREF_FCM" preferences file: the groups, exposed as the
 * fcmGroup property, and a display set with its own getter and setter. Both reads fall back to an
 * empty set and log the stored set through LogUtils only when it is non-empty. All writes use
 * apply.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context
import android.content.SharedPreferences
import com.melvonor.core.utils.LogUtils

class FcmSharedPreferencesUtils(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FCM_NAME, Context.MODE_PRIVATE)

    var fcmGroup: Set<String>
    get() {
        return sharedPreferences.getStringSet(PREF_FCM_GROUPS_KEY, emptySet())
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                LogUtils.logIfDebug(TAG, it.toString())
            }
            ?: emptySet()
    }

    set(value) {
        sharedPreferences.edit().putStringSet(PREF_FCM_GROUPS_KEY, value).apply()
    }

    fun getFcmGroupDisplay(): Set<String> {
        return sharedPreferences.getStringSet(PREF_FCM_GROUPS_DISPLAY, emptySet())
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                LogUtils.logIfDebug(TAG, it.toString())
            }
            ?: emptySet()
    }

    fun setFcmGroupDisplay(value: Set<String>) {
        sharedPreferences.edit().putStringSet(PREF_FCM_GROUPS_DISPLAY, value).apply()
    }

    /**
     * Removes only the groups key; the display set stays until clear() or setFcmGroupDisplay
     * replaces it.
     */
    fun deleteFcmGroups() {
        sharedPreferences.edit().remove(PREF_FCM_GROUPS_KEY).apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        const val TAG = "FcmSharedPrefUtils"
        const val PREF_FCM_NAME = "PREF_FCM"
        const val PREF_FCM_GROUPS_KEY = "PREF_FCM_GROUPS"
        const val PREF_FCM_GROUPS_DISPLAY = "PREF_FCM_GROUPS_DISPLAY"
    }
}
