/*
 * Caches planning groups in a private preferences file, one string entry per group, keyed by a
 * prefix plus the group id, with the name as value. The groups getter rebuilds items by scanning
 * every key that carries the prefix. The setter syncs storage to the new list in one batched edit.
 * deleteGroups removes only prefixed keys, while clear empties the whole file.
 */
package com.melvonor.planning.utils

import android.content.Context
import android.content.ContextWrapper

import com.melvonor.planning.data.dataremote.models.PlanningGroupsItemRemote

class PlanningSharedPreferencesUtils(base: Context) : ContextWrapper(base) {

    companion object {
        const val TAG = "PLANNING_Utils"
        const val PREF_PLANNING = "PREF_PLANNING"
        const val PREF_PLANNING_GROUPS = "PREF_PLANNING_GROUPS"
        /**
         * The trailing space is part of the prefix and is stripped again by removePrefix in the
         * getter.
         */
        const val PREF_PLANNING_GROUPS_PREFIX_KEY = "PREF_PLANNING_GROUPS "
    }

    private val sharedPreferences = getSharedPreferences(PREF_PLANNING, Context.MODE_PRIVATE)

    /**
     * Items come back in the preferences map's iteration order, not in the order they were saved.
     */
    var groups: List<PlanningGroupsItemRemote>
        get() = sharedPreferences.all.entries
            .asSequence()
            .filter { entry ->
                entry.key.startsWith(PREF_PLANNING_GROUPS_PREFIX_KEY)
            }
            .map { entry ->
                PlanningGroupsItemRemote(
                    id = entry.key.removePrefix(PREF_PLANNING_GROUPS_PREFIX_KEY),
                    name = entry.value?.toString().orEmpty(),
                )
            }
            .toList()
        set(value) {
            val sQ = sharedPreferences.edit()

            // Supprimer les groupes obsolètes
            val groupsIds = value.map { PREF_PLANNING_GROUPS_PREFIX_KEY + it.id }
            // Reads the stored keys before the edit applies. For example, stored ids 1 and 2 with
            // new list [2, 3] removes 1, overwrites 2 and adds 3.
            sharedPreferences.all.keys
                .filter {
                    it.startsWith(PREF_PLANNING_GROUPS_PREFIX_KEY)
                }.forEach {
                    if (!groupsIds.contains(it)) sQ.remove(it)
                }

            // Sauvegarder / Metre à jour les groupes
            value.forEach { (id, name) ->
                sQ.putString(PREF_PLANNING_GROUPS_PREFIX_KEY + id, name)
            }

            sQ.apply()
        }

    fun deleteGroups() {
        val sQ = sharedPreferences.edit()

        sharedPreferences.all
            .filter { it.key.startsWith(PREF_PLANNING_GROUPS_PREFIX_KEY) }
            .forEach { entry ->
                sQ.remove(entry.key)
            }

        sQ.apply()
    }

    fun clear(){
        sharedPreferences.edit().clear().apply()
    }
}
