/*
 * Converts network knowledgebase records into domain models, mapping each record's image and
 * translations field by field and walking its nested subcategories recursively. mapToDomain maps a
 * whole list, running mapKnowledgebaseToDomain on every element in order.
 */
package com.melvonor.knowledgebase.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.knowledgebase.data.dataremote.models.KnowledgebaseImageRemote
import com.melvonor.knowledgebase.data.dataremote.models.KnowledgebaseRemote
import com.melvonor.knowledgebase.data.dataremote.models.KnowledgebaseTranslationRemote
import com.melvonor.knowledgebase.domain.models.Knowledgebase
import com.melvonor.knowledgebase.domain.models.KnowledgebaseImage
import com.melvonor.knowledgebase.domain.models.KnowledgebaseTranslation

object KnowledgebaseRemoteMapper : RemoteMapper<List<KnowledgebaseRemote>, List<Knowledgebase>> {
    override fun mapToDomain(dataRemote: List<KnowledgebaseRemote>): List<Knowledgebase> =
        dataRemote.map { knowledgebaseRemote -> mapKnowledgebaseToDomain(knowledgebaseRemote) }

    /**
     * Recurses through subcategories to whatever depth the data has; null subcategories stay null
     * instead of becoming an empty list, while translations are always mapped.
     */
    fun mapKnowledgebaseToDomain(knowledgebaseRemote: KnowledgebaseRemote): Knowledgebase =
        Knowledgebase(
            knowledgebaseRemote.id,
            mapKnowledgebaseImageToDomain(knowledgebaseRemote.image),
            knowledgebaseRemote.visibility,
            knowledgebaseRemote.tag,
            knowledgebaseRemote.kind,
            knowledgebaseRemote.subcategories?.map {
                KnowledgebaseRemoteMapper.mapKnowledgebaseToDomain(
                    it
                )
            },
            knowledgebaseRemote.translations.map {
                KnowledgebaseRemoteMapper.mapKnowledgebaseTranslationToDomain(
                    it
                )
            } as MutableList<KnowledgebaseTranslation>
        )

    /**
     * The URL is copied unchanged, so a null URL gives an image with a null URL.
     */
    fun mapKnowledgebaseImageToDomain(knowledgebaseImageRemote: KnowledgebaseImageRemote): KnowledgebaseImage = KnowledgebaseImage(
        knowledgebaseImageRemote.url
    )


    /**
     * Copies all five translation fields unchanged; content and link may be null.
     */
    fun mapKnowledgebaseTranslationToDomain(knowledgebaseTranslationRemote: KnowledgebaseTranslationRemote):
        KnowledgebaseTranslation = KnowledgebaseTranslation(
        knowledgebaseTranslationRemote.id,
        knowledgebaseTranslationRemote.language,
        knowledgebaseTranslationRemote.title,
        knowledgebaseTranslationRemote.content,
        knowledgebaseTranslationRemote.link
    )
}
