/*
 * Wraps another KnowledgebaseRemoteService and forwards each call's path and headers unchanged,
 * returning the wrapped Single, so the wrapper can stand wherever the interface is expected.
 */
package com.melvonor.knowledgebase.data.dataremote.services.implementations

import com.melvonor.knowledgebase.data.dataremote.models.KnowledgebaseRemote
import com.melvonor.knowledgebase.data.dataremote.services.KnowledgebaseRemoteService

import io.reactivex.Single

class KnowledgebaseRemoteServiceImpl(private val remoteService: KnowledgebaseRemoteService) : KnowledgebaseRemoteService {
    override fun getKnowledgebase(path: String, headers : Map<String, String>): Single<List<KnowledgebaseRemote>> {
        return remoteService.getKnowledgebase(path, headers)
    }
}
