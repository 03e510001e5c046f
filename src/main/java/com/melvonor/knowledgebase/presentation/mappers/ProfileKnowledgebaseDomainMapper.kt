/*
 * Maps domain profile knowledgebase entries to UI models one by one, keeping list order and
 * copying only title and uuid. Each result starts with checked false, as set by the
 * ProfileKnowledgebaseUi primary constructor.
 */
package com.melvonor.knowledgebase.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.knowledgebase.domain.models.ProfileKnowledgebase
import com.melvonor.knowledgebase.presentation.models.ProfileKnowledgebaseUi

object ProfileKnowledgebaseDomainMapper : DomainMapper<List<ProfileKnowledgebase>, List<ProfileKnowledgebaseUi>> {

    override fun mapToUi(data: List<ProfileKnowledgebase>): List<ProfileKnowledgebaseUi> {
        return data.map {
            mapProfileKnowledgebaseToUi(it)
        }
    }

    fun mapProfileKnowledgebaseToUi(profileKnowledgebase: ProfileKnowledgebase): ProfileKnowledgebaseUi {
        return ProfileKnowledgebaseUi(
            title = profileKnowledgebase.title,
            uuid = profileKnowledgebase.uuid
        )
    }

}
