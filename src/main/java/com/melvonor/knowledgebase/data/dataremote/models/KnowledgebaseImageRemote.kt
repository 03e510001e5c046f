/*
 * Holds a knowledgebase image URL as received, which may be null.
 */
package com.melvonor.knowledgebase.data.dataremote.models

data class KnowledgebaseImageRemote (
    val url: String?
)
