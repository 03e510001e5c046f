/*
 * Immutable tree node for a knowledgebase entry: subcategories nest the same type, or are null.
 */
package com.melvonor.knowledgebase.domain.models

data class Knowledgebase(
  val id: Int,
  val image: KnowledgebaseImage,
  val visibility: String,
  val tag: String?,
  val kind: String?,
  val subcategories: List<Knowledgebase>?,
  val translations: List<KnowledgebaseTranslation>,
)
