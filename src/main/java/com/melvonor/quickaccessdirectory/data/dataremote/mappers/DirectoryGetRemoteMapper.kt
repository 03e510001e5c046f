/*
 * Maps a single-entry remote response to a DirectoryList, keeping its timestamp and wrapping its
 * one directory in a one-item list so it has the same shape as search results.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectoryGetRemote
import com.melvonor.quickaccessdirectory.domain.models.DirectoryList

internal object DirectoryGetRemoteMapper :
    RemoteMapper<DirectoryGetRemote, DirectoryList> {

    override fun mapToDomain(dataRemote: DirectoryGetRemote): DirectoryList {
        return DirectoryList(
            dataRemote.timestamp,
            listOf(DirectoryRemoteMapper.mapToDomain(dataRemote.response))
        )
    }

}
