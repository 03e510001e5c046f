/*
 * Defines three news item kinds; an out-of-range ordinal such as 3 resolves to null.
 */
package com.melvonor.news.presentation.models

enum class NewsItemType {
    DEFAULT,
    SEARCH_RESULT,
    SEARCH_NO_MATCH;

    companion object {
        fun valueFromOrdinal(ordinal: Int): NewsItemType? = NewsItemType.entries.getOrNull(ordinal)
    }
}
