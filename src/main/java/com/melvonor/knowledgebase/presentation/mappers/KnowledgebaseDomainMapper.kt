/*
 * Converts domain knowledgebase entries into UI items, and UI items into search-result items.
 * mapToUi sends each entry through mapKnowledgebaseToUi, which recurses into subcategories and
 * converts the image and each translation with the helper mappers. mapUiToSearchUi walks an
 * existing UI tree the same way and tags every node with the search query.
 */
package com.melvonor.knowledgebase.presentation.mappers

import com.melvonor.core.extensions.replaceAmpersand
import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.knowledgebase.domain.models.Knowledgebase
import com.melvonor.knowledgebase.domain.models.KnowledgebaseImage
import com.melvonor.knowledgebase.domain.models.KnowledgebaseTranslation
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseImageUi
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseTranslationUi
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem

object KnowledgebaseDomainMapper : DomainMapper<List<Knowledgebase>, List<KnowledgebaseUiItem.BaseUi>> {

    override fun mapToUi(data: List<Knowledgebase>): List<KnowledgebaseUiItem.BaseUi> {
        return data.map { mapKnowledgebaseToUi(it) }
    }

    /**
     * A null subcategory list stays null here, and every mapped item gets parentId 0 whatever its
     * depth in the tree.
     */
    fun mapKnowledgebaseToUi(data: Knowledgebase): KnowledgebaseUiItem.BaseUi {
        return KnowledgebaseUiItem.BaseUi(
            id = data.id,
            image = mapKnowledgebaseImageToDomain(data.image),
            visibility = data.visibility,
            tag = data.tag,
            kind = data.kind,
            subcategories = data.subcategories?.map { mapKnowledgebaseToUi(it) },
            translations = data.translations.map {
                mapKnowledgebaseTranslationToDomain(it)
            } as MutableList<KnowledgebaseTranslationUi>,
            parentId = 0
        )

    }

    fun mapKnowledgebaseImageToDomain(knowledgebaseImage: KnowledgebaseImage): KnowledgebaseImageUi {
        return KnowledgebaseImageUi(knowledgebaseImage.url)
    }

    /**
     * Title and content go through replaceAmpersand, a null content stays null through the safe
     * call, and id, language and link are copied across unchanged.
     */
    fun mapKnowledgebaseTranslationToDomain(knowledgebaseTranslation: KnowledgebaseTranslation): KnowledgebaseTranslationUi {
        return KnowledgebaseTranslationUi(
            id = knowledgebaseTranslation.id,
            language = knowledgebaseTranslation.language,
            title = knowledgebaseTranslation.title.replaceAmpersand(),
            content = knowledgebaseTranslation.content?.replaceAmpersand(),
            link = knowledgebaseTranslation.link
        )
    }

    /**
     * Image, translations and parentId are carried over as they are, and a null subcategory list
     * becomes an empty list, so search items never hold null children.
     */
    fun <T : KnowledgebaseUiItem.ContentComparatorUi> mapUiToSearchUi(
        dataUi: T, query: String
    ): KnowledgebaseUiItem.MatchSearchResultUi {
        return KnowledgebaseUiItem.MatchSearchResultUi(
            query = query,
            id = dataUi.id,
            image = dataUi.image,
            visibility = dataUi.visibility,
            tag = dataUi.tag,
            kind = dataUi.kind,
            subcategories = dataUi.subcategories?.map {
                // Each child is cast to ContentComparatorUi before the recursive call, so every
                // child must be of that type.
                mapUiToSearchUi(it as KnowledgebaseUiItem.ContentComparatorUi, query)
            } ?: emptyList(),
            translations = dataUi.translations,
            parentId = dataUi.parentId
        )

    }
}
