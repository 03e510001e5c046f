/*
 * Tracks which build track was last installed by storing it in a Preferences DataStore and
 * comparing it with the track derived from buildType. isTrackChange reads the stored value
 * synchronously and writes the current track in the background, wiping the session and app data on
 * a mismatch. A callback assigned from outside is invoked through run once it has been set.
 */
package com.melvonor.core.utils

import android.content.Context
import android.content.ContextWrapper

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.utils.cache.CacheManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TrackUtils(context: Context, private val buildType: String) : ContextWrapper(context) {

    /**
     * The preferencesDataStore delegate keeps one DataStore per file name for this context, so
     * every instance reads and writes the same stored track.
     */
    private val trackUtilDataStore: DataStore<Preferences> by preferencesDataStore(TRACK_UTIL_DATABASE)

    val trackType: TrackType
        get() = TrackType.fromValue(buildType)

    lateinit var callback: () -> Unit

    private val preferenceString: String
        get() = runBlocking(Dispatchers.IO) {
            trackUtilDataStore.data.map { prefs ->
                prefs[TIMER_REPORT_PREFERENCE_KEY] ?: String.empty
            }.first()
        }

    private fun setPreferenceString(trackType: TrackType) {
        // The write is launched and not awaited, so a read right after it may still see the old
        // value.
        CoroutineScope(Dispatchers.IO).launch {
            trackUtilDataStore.edit { prefs -> prefs[TIMER_REPORT_PREFERENCE_KEY] = trackType.track }
        }
    }

    /**
     * Returns true when the stored track differs from the current build's track,
     * after logging out and clearing all app data. Switching between BRAVO and
     * PRODUCTION only updates the stored track.
     */
    fun isTrackChange(): Boolean {
        // With nothing stored yet, the current track is saved and the method falls through to
        // return false.
        if (preferenceString.isBlank()) {
            setPreferenceString(trackType)
        } else if (preferenceString == TrackType.BRAVO.track && trackType == TrackType.PRODUCTION ||
            preferenceString == TrackType.PRODUCTION.track && trackType == TrackType.BRAVO
        ) {
            setPreferenceString(trackType)
        } else if (preferenceString != buildType) {
            // The session is logged out before the app data is cleared, and only then is the new
            // track stored.
            requireBaseSessionManager().logout()
            CacheManager.clearAllAppData(this)
            setPreferenceString(trackType)
            return true
        }
        return false
    }

    fun run() {
        // Checking isInitialized first avoids the UninitializedPropertyAccessException that
        // calling an unset lateinit property would throw.
        if (this::callback.isInitialized) {
            callback()
        }
    }

    companion object {

        const val TRACK_UTIL_DATABASE = "public_track_util_database"
        private const val TRACK_UTIL_KEY = "TRACK_UTIL_KEY"
        private val TIMER_REPORT_PREFERENCE_KEY = stringPreferencesKey(TRACK_UTIL_KEY)
        private const val TAG = "TrackUtils"
    }
}
