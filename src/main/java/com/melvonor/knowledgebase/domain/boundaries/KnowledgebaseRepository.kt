/*
 * Declares the ways to fetch knowledgebase entries. Each of the three calls returns an RxJava
 * Single that emits one list.
 */
package com.melvonor.knowledgebase.domain.boundaries

import com.melvonor.knowledgebase.domain.models.Knowledgebase

import io.reactivex.Single

interface KnowledgebaseRepository {
  fun getKnowledgebase(): Single<List<Knowledgebase>>
  fun getKnowledgebaseCache(): Single<List<Knowledgebase>>
  fun getNewKnowledgebase(): Single<List<Knowledgebase>>
}
