/*
 * Lists the four item kinds, and valueFromOrdinal maps an index back to a kind: it gives null
 * outside 0 to 3, and 2 gives SEARCH_RESULT.
 */
package com.melvonor.knowledgebase.presentation.models

enum class KnowledgebaseItemType {
    HEADER, CONTENT, SEARCH_RESULT, SEARCH_NO_MATCH;

    companion object {
        fun valueFromOrdinal(ordinal: Int): KnowledgebaseItemType? {
            return entries.getOrNull(ordinal)
        }
    }
}
