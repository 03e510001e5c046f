/*
 * Domain contract for loading knowledgebase lists as RxJava Singles, adding a separate new-remote
 * fetch to the base use case.
 */
package com.melvonor.knowledgebase.domain.usecases

import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.knowledgebase.domain.models.Knowledgebase

import io.reactivex.Single

interface KnowledgebaseUseCase : BaseUseCase<List<Knowledgebase>> {

    fun getNewRemote(): Single<List<Knowledgebase>>
}
