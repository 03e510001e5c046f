/*
 * Declares the fetch of profile knowledgebase entries as an RxJava Single that emits one list.
 */
package com.melvonor.knowledgebase.domain.boundaries

import com.melvonor.knowledgebase.domain.models.ProfileKnowledgebase

import io.reactivex.Single

interface ProfileKnowledgebaseRepository {
  fun getProfileKnowledgebase(): Single<List<ProfileKnowledgebase>>
}
