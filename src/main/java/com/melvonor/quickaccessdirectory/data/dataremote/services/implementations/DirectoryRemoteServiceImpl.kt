/*
 * Wraps another DirectoryRemoteService and forwards both calls to it with the arguments unchanged.
 * This lets callers depend on the interface while the wrapped instance does the actual request.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.services.implementations

import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectoryGetRemote
import com.melvonor.quickaccessdirectory.data.dataremote.models.DirectorySearchRemote
import com.melvonor.quickaccessdirectory.data.dataremote.services.DirectoryRemoteService

import io.reactivex.Single

/**
 * The wrapped service receives every call, and its Single is returned as is, so no errors are
 * caught or transformed here.
 */
class DirectoryRemoteServiceImpl(private val remoteService: DirectoryRemoteService): DirectoryRemoteService {

    override fun directorySearch(
        path: String,
        headers: Map<String, String>,
        query: String
    ): Single<DirectorySearchRemote> {
        return remoteService.directorySearch(path, headers, query)
    }

    /**
     * Same pass-through as directorySearch: only the endpoint and result model differ.
     */
    override fun directoryGet(
        path: String,
        headers: Map<String, String>,
        query: String
    ): Single<DirectoryGetRemote> {
        return remoteService.directoryGet(path, headers, query)
    }


}
