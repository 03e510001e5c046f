/*
 * Domain contract that fetches the profile knowledgebase list remotely as one RxJava Single.
 */
package com.melvonor.knowledgebase.domain.usecases

import com.melvonor.knowledgebase.domain.models.ProfileKnowledgebase

import io.reactivex.Single

interface ProfileKnowledgebaseUseCase {
    fun getRemote(): Single<List<ProfileKnowledgebase>>
}
