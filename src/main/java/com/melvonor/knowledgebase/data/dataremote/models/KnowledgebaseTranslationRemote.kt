/*
 * One language's title, with optional content and link, for a knowledgebase entry.
 */
package com.melvonor.knowledgebase.data.dataremote.models

data class KnowledgebaseTranslationRemote (
    val id: Int,
    val language: String,
    val title: String,
    val content: String?,
    val link: String?
)
