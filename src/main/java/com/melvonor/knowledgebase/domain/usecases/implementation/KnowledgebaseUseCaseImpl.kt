/*
 * Implements the knowledgebase use case by forwarding each call straight to the repository, with
 * no mapping, caching or error handling of its own, so the returned Single is whatever the
 * repository builds.
 */
package com.melvonor.knowledgebase.domain.usecases.implementation

import com.melvonor.knowledgebase.domain.boundaries.KnowledgebaseRepository
import com.melvonor.knowledgebase.domain.models.Knowledgebase
import com.melvonor.knowledgebase.domain.usecases.KnowledgebaseUseCase

import io.reactivex.Single

class KnowledgebaseUseCaseImpl(
    private val knowledgebaseRepository: KnowledgebaseRepository,
) : KnowledgebaseUseCase {

    /**
     * Kept apart from getRemote because it calls a different repository method.
     */
    override fun getNewRemote(): Single<List<Knowledgebase>> {
        return knowledgebaseRepository.getNewKnowledgebase()
    }

    override fun getRemote(): Single<List<Knowledgebase>> {
        return knowledgebaseRepository.getKnowledgebase()
    }

    override fun getCache(): Single<List<Knowledgebase>> {
        return knowledgebaseRepository.getKnowledgebaseCache()
    }
}
