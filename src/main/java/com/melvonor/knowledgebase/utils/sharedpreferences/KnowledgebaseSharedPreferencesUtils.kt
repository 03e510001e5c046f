/*
 * Persists the knowledge base profile set under one key in a private SharedPreferences file; reads
 * fall back to an empty set, and writes are applied asynchronously with apply().
 */
package com.melvonor.knowledgebase.utils.sharedpreferences

import android.content.Context

import com.melvonor.core.utils.LogUtils

class KnowledgebaseSharedPreferencesUtils(context: Context) {
    private val sharedPreferences = context.getSharedPreferences(PREF_KNOWLEDGEBASE, Context.MODE_PRIVATE)

    /**
     * Returns an empty set both when nothing is stored and when the stored set is empty, and logs
     * the set only when it has entries.
     */
    fun getKnowledgebaseProfiles(): Set<String> {
        return sharedPreferences
            .getStringSet(PREF_KNOWLEDGEBASE_PROFILES, emptySet())
            .takeIf { !it.isNullOrEmpty() }
            ?.also {
                LogUtils.logIfDebug(TAG, it.toString())
            } ?: emptySet()
    }

    fun setKnowledgebaseProfiles(value: Set<String>) =
        sharedPreferences.edit().putStringSet(PREF_KNOWLEDGEBASE_PROFILES, value).apply()

    fun deleteKnowledgebaseProfiles() =
        sharedPreferences.edit().remove(PREF_KNOWLEDGEBASE_PROFILES).apply()

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    companion object {
        const val TAG = "KnowledgebaseSPUtils"
        const val PREF_KNOWLEDGEBASE = "PREF_KNOWLEDGEBASE"

        const val PREF_KNOWLEDGEBASE_PROFILES = "PREF_KNOWLEDGEBASE_PROFILES"
    }
}
