/*
 * Pairs a non-null timestamp string with a list of News entries.
 */
package com.melvonor.news.domain.models

data class NewsList(
    val timestamp: String,
    val newsList: List<News>
)
