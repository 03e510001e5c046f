/*
 * Keeps Edusign uids as boolean preference keys in a DataStore: each uid is added with the value
 * false and removed by the same key. Writes are fire-and-forget on an IO coroutine, so add and
 * remove return before the edit lands. Reads stream every stored entry as a uid/flag pair.
 */
package com.melvonor.planning.data.datalocal.services.implementation

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import com.melvonor.planning.data.datalocal.services.EdusignLocalService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class EdusignServiceImpl(
    private val dataStore: DataStore<Preferences>
) : EdusignLocalService {

    override fun addEdusignUid(uid: String) {
        // No caller holds this newly created scope, so the edit cannot be awaited or cancelled
        // from outside.
        CoroutineScope(Dispatchers.IO).launch {
            // Adding a uid that is already stored resets its flag to false.
            dataStore.edit { settings ->
                settings[booleanPreferencesKey(uid)] = false
            }
        }
    }

    // Non-boolean stored values are reported as false
    override fun getEdusignUids(): Flow<List<Pair<String, Boolean>>> =
        dataStore.data
            .map { preferences ->
                preferences.asMap().map { (key, value) ->
                    key.name to (value as? Boolean ?: false)
                }
            }

    override fun removeEdusignUids(uids: List<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            dataStore.edit { settings ->
                uids.forEach { uid ->
                    val key: Preferences.Key<Boolean> = booleanPreferencesKey(uid)
                    // Removing a uid that is not stored leaves the preferences unchanged.
                    settings.remove(key)
                }
            }
        }
    }

    companion object {
        const val DATABASE_NAME = "private_edusign_database"
    }
}
