/*
 * Wire shape of a news response: a state, a timestamp and the news entries.
 */
package com.melvonor.news.data.dataremote.models

data class NewsListRemote(
    val state: String,
    val timestamp: String,
    val response: List<NewsRemote>
)
