/*
 * Keeps a list of string identifiers in a private preferences file as one string set under a
 * single key.
 */
package com.melvonor.planning.utils

import android.content.Context
import android.content.ContextWrapper

class EdusignSharedPreferencesUtils(base: Context) : ContextWrapper(base) {

    companion object {
        const val TAG = "EDUSIGN_Utils"
        const val PREF_EDUSIGN = "PREF_EDUSIGN"
        const val PREF_UID = "PREF_UID"
    }

    private val uidSharedPreferences = getSharedPreferences(PREF_EDUSIGN, Context.MODE_PRIVATE)
    /**
     * Values go through a set, so duplicates are dropped and order is not kept; a missing key
     * reads as an empty list.
     */
    var edusignUid: List<String>
        get() = uidSharedPreferences.getStringSet(PREF_UID, null)?.toList() ?: emptyList()
        set(value) = uidSharedPreferences.edit().putStringSet(PREF_UID, value.toSet()).apply()

}
