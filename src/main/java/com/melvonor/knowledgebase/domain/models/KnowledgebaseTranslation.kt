/*
 * Holds the title of one language, with optional content and link.
 */
package com.melvonor.knowledgebase.domain.models

data class KnowledgebaseTranslation(
  val id: Int,
  val language: String,
  val title: String,
  val content: String?,
  val link: String?,
)
