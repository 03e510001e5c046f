/*
 * Exposes one preferences key as LiveData. The value is loaded at construction and reloaded
 * whenever an observer becomes active, and the change listener updates it only while active. Since
 * value is set directly, construction and every update must run on the main thread.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.melvonor.core.extensions.getValue

class SharedPreferencesLiveData<T>(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: T) : LiveData<T>() {

    init {
        value = sharedPreferences.getValue(key, defaultValue)
    }

    /**
     * Kept in a field so the same object is registered and unregistered; changes to any other key
     * are ignored.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        if (s == key) value = sharedPreferences.getValue(key, defaultValue)
    }

    override fun onActive() {
        super.onActive()
        // Re-read because writes made while inactive were not heard by the unregistered listener.
        value = sharedPreferences.getValue(key, defaultValue)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }

}
