/*
 * Turns network profile knowledgebase entries into domain ones, keeping only title and uuid and
 * mapping each element in order. The checked flag on the remote object is not carried over.
 */
package com.melvonor.knowledgebase.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.knowledgebase.data.dataremote.models.ProfileKnowledgebaseRemote
import com.melvonor.knowledgebase.domain.models.ProfileKnowledgebase

object ProfileKnowledgebaseRemoteMapper : RemoteMapper<List<ProfileKnowledgebaseRemote>, List<ProfileKnowledgebase>> {
    override fun mapToDomain(dataRemote: List<ProfileKnowledgebaseRemote>): List<ProfileKnowledgebase> =
        dataRemote.map { profileKnowledgebase -> mapProfileKnowledgebaseToDomain(profileKnowledgebase) }

    fun mapProfileKnowledgebaseToDomain(profileKnowledgebaseRemote: ProfileKnowledgebaseRemote):
        ProfileKnowledgebase = ProfileKnowledgebase(
        profileKnowledgebaseRemote.title,
        profileKnowledgebaseRemote.uuid
    )
}
