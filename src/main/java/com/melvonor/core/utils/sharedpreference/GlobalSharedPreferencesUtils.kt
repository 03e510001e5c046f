/*
 * Context wrapper that keeps app-wide settings in the default preferences file: a device UUID, a
 * notification flag and a leak_canary flag, each with a getter, a setter and a delete. When an
 * instance is built, it copies the entries of the older private "PREF_GLOBAL" file into the
 * default file and clears the old one. Subclasses reach the same store through the protected
 * sharedPreferences.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.UUID

open class GlobalSharedPreferencesUtils(base: Context) : ContextWrapper(base) {
    // MIGRATE OLD SHARED_PREF TO DEFAULT SHARED_PREF
    // old MODE_PRIVATE shared preference must be moved in new file.
    private val oldSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences(PREF_GLOBAL_NAME, Context.MODE_PRIVATE)
    }

    protected val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    init {
        // MIGRATE OLD SHARED_PREF TO DEFAULT SHARED_PREF
        val editor = sharedPreferences.edit()
        // Only Boolean, Float, Int, Long, String and Set values are copied, and other types are
        // skipped; with no old entries the loop body never runs and nothing is written or cleared.
        for ((key, value) in oldSharedPreferences.all ?: emptyMap<String, Any?>()) {
            when (value) {
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                is Float -> {
                    editor.putFloat(key, value)
                }
                is Int -> {
                    editor.putInt(key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                }
                is String -> {
                    editor.putString(key, value)
                }
                is Set<*> -> {
                    // Set elements are converted with toString because putStringSet accepts only
                    // strings.
                    editor.putStringSet(key, value.map { it.toString() }.toSet())
                }
            }
            editor.apply()
            oldSharedPreferences.edit().clear().apply()
        }
    }

    fun getUuid(): String {
        // A missing or blank id triggers a fresh random UUID; apply updates the in-memory store at
        // once, so the read below sees the new value and the !! holds.
        if (sharedPreferences.getString(PREF_UUID_KEY, null).isNullOrBlank()) {
            setUuid(UUID.randomUUID().toString())
        }
        return sharedPreferences.getString(PREF_UUID_KEY, null)!!
    }

    fun setUuid(value: String) {
        sharedPreferences.edit().putString(PREF_UUID_KEY, value).apply()
    }

    fun isNotificationEnable(): Boolean {
        // Notifications count as enabled until the key is stored as false.
        return sharedPreferences.getBoolean("notification_key", true)
    }

    fun setNotificationEnable(value: Boolean) {
        sharedPreferences.edit().putBoolean("notification_key", value).apply()
    }

    fun isLeakCanaryEnable(): Boolean {
        return sharedPreferences.getBoolean("leak_canary", true)
    }

    fun setLeakCanaryEnable(value: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean("leak_canary", value)
            // commit writes synchronously, unlike the apply used by the other setters, and its
            // Boolean result is ignored.
            commit()
        }
    }

    fun deleteUuid() {
        sharedPreferences.edit().remove(PREF_UUID_KEY).apply()
    }

    fun deleteNotificationEnable() {
        sharedPreferences.edit().remove("notification_key").apply()
    }

    fun deleteLeakCanaryEnable() {
        sharedPreferences.edit().remove("leak_canary").apply()
    }

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        const val PREF_GLOBAL_NAME = "PREF_GLOBAL"
        private const val PREF_UUID_KEY = "PREF_UUID"
    }
}
