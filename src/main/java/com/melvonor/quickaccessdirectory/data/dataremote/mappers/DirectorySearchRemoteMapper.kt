/*
 * Maps a search response to a DirectoryList, keeping its timestamp and converting each result with
 * DirectoryRemoteMapper in order; an empty result list gives an empty response list.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectorySearchRemote
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList

internal object DirectorySearchRemoteMapper :
    RemoteMapper<DirectorySearchRemote, DirectoryList> {

    override fun mapToDomain(dataRemote: DirectorySearchRemote): DirectoryList {
        return DirectoryList(
            timestamp = dataRemote.timestamp,
            response = dataRemote.response.map { DirectoryRemoteMapper.mapToDomain(it) }
        )
    }
}
