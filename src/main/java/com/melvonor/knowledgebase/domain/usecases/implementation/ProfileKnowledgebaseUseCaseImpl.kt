/*
 * Implements the profile knowledgebase use case as a thin pass-through: getRemote returns the
 * repository's Single unchanged, so threading and errors are decided by the repository and the
 * subscriber.
 */
package com.melvonor.knowledgebase.domain.usecases.implementation

import com.melvonor.knowledgebase.domain.boundaries.ProfileKnowledgebaseRepository
import com.melvonor.knowledgebase.domain.models.ProfileKnowledgebase
import com.melvonor.knowledgebase.domain.usecases.ProfileKnowledgebaseUseCase

import io.reactivex.Single

class ProfileKnowledgebaseUseCaseImpl(
    private val profileKnowledgebaseRepository: ProfileKnowledgebaseRepository,
) : ProfileKnowledgebaseUseCase {

    override fun getRemote(): Single<List<ProfileKnowledgebase>> {
        return profileKnowledgebaseRepository.getProfileKnowledgebase()
    }
}
