/*
 * Declares local storage of Edusign uids, each paired with a boolean flag.
 */
package com.melvonor.planning.data.datalocal.services

import kotlinx.coroutines.flow.Flow

interface EdusignLocalService {
    fun addEdusignUid(uid: String)
    fun getEdusignUids(): Flow<List<Pair<String, Boolean>>>
    fun removeEdusignUids(uids: List<String>)
}
