/*
 * Forwards getQuickAccess to a wrapped QuickAccessRemoteService with path and headers unchanged,
 * returning its Single directly.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.services.implementations

import com.melvonor.quickaccessdirectory.data.dataremote.models.QuickAccessRemote
import com.melvonor.quickaccessdirectory.data.dataremote.services.QuickAccessRemoteService

import io.reactivex.Single

/**
 * No caching, retry or error mapping happens here; the wrapped instance does the work.
 */
class QuickAccessRemoteServiceImpl(private val remoteService: QuickAccessRemoteService) : QuickAccessRemoteService {

    override fun getQuickAccess(
        path: String,
        headers: Map<String, String>
    ): Single<List<QuickAccessRemote>> {
        return remoteService.getQuickAccess(path, headers)
    }

}
