/*
 * Network shape of one knowledgebase entry; subcategories nest this same type, forming a tree, and
 * may be null.
 */
package com.melvonor.knowledgebase.data.dataremote.models

data class KnowledgebaseRemote(
    val id: Int,
    val image: KnowledgebaseImageRemote,
    val visibility: String,
    val tag: String?,
    val kind: String?,
    val subcategories: List<KnowledgebaseRemote>?,
    val translations: List<KnowledgebaseTranslationRemote>
)
