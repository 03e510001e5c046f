/*
 * Maps a remote list of crous ids and names into a domain list, dropping null entries and copying
 * the timestamp.
 */
package com.melvonor.crous.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.crous.data.dataremote.models.CrousIdRemote
import com.melvonor.crous.data.dataremote.models.CrousResponse
import com.melvonor.crous.domain.models.CrousId
import com.melvonor.crous.domain.models.CrousIdList

/**
 *
 * Crous remote to domain mapper
 *
 */
internal object CrousRemoteMapper : RemoteMapper<CrousResponse, CrousIdList> {
    /**
     * map data remote to domain functions returns the domain object
     */
    override fun mapToDomain(dataRemote: CrousResponse): CrousIdList {
        // mapNotNull combined with let removes nulls, so [a, null, b] yields two CrousId values; a
        // null response stays null.
        val crousList = dataRemote.response?.mapNotNull {
            // Each id and name is copied field for field by crousIdRemoteToDomain.
            it?.let { remote -> crousIdRemoteToDomain(remote) }
        }
        return CrousIdList(
            response = crousList,
            timestamp = dataRemote.timestamp
        )
    }

    /**
     * remote to domain
     */
    fun crousIdRemoteToDomain(remote: CrousIdRemote) = CrousId(
        id = remote.id,
        name = remote.name
    )
}
