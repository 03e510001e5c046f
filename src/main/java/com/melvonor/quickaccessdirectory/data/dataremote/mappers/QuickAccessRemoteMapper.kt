/*
 * Converts a remote list of quick-access items into domain QuickAccess objects, one for each item
 * in the same order, copying title, phone, email and location unchanged.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.models.QuickAccessRemote
import com.melvonor.quickaccessdirectory.domain.models.QuickAccess

internal object QuickAccessRemoteMapper :
    RemoteMapper<List<QuickAccessRemote>, List<QuickAccess>> {

    override fun mapToDomain(dataRemote: List<QuickAccessRemote>): List<QuickAccess> {
        return dataRemote.map { mapQuickAccessToDomain(it) }
    }

    /**
     * Can be called on its own for a single item; mapToDomain only applies it across the list.
     */
    fun mapQuickAccessToDomain(dataRemote: QuickAccessRemote): QuickAccess {
        return QuickAccess(
            title = dataRemote.title,
            phone = dataRemote.phone,
            email = dataRemote.email,
            location = dataRemote.location
        )
    }
}
