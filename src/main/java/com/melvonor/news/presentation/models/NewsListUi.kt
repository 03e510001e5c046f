/*
 * Pairs a list's timestamp with its mapped base UI news items.
 */
package com.melvonor.news.presentation.models

data class NewsListUi(val timestamp: String, val newsList: List<NewsUiItem.BaseUi>)
