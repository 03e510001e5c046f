/*
 * Wraps the image location of an entry; the url may be null.
 */
package com.melvonor.knowledgebase.domain.models

data class KnowledgebaseImage(
  val url: String?,
)
