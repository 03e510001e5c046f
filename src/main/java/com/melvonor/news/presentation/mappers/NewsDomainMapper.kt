/*
 * Converts a domain news list into its UI model. The timestamp is kept, and every news entry is
 * mapped to a base UI item with cleaned content.
 */
package com.melvonor.news.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.news.domain.models.News
import com.melvonor.news.domain.models.NewsList
import com.melvonor.news.presentation.models.NewsListUi
import com.melvonor.news.presentation.models.NewsUiItem

object NewsDomainMapper: DomainMapper<NewsList, NewsListUi> {

    override fun mapToUi(data: NewsList): NewsListUi  = NewsListUi(data.timestamp, data.newsList.map { mapNewsToUI(it) })

    fun mapNewsToUI(news: News): NewsUiItem.BaseUi {
        // Cleanup order matters: the literal backslash-r pair is removed before lone backslashes,
        // so a\rb becomes ab rather than arb. Leading and trailing whitespace is trimmed last, and
        // null content stays null.
        val newsUi = NewsUiItem.BaseUi( news.type, news.title,
            news.content
                ?.replace("\\u0026", " &")
                ?.replace("#65279;", " ")
                ?.replace("\\r", "")
                ?.replace("\\", "")
                ?.replace(Regex("^\\s+"), "")
                ?.replace(Regex("\\s+$"), ""), news.start, news.end, news.location,
            news.picture, news.url, news.color)

        // Keeps the plain title or content wherever the corresponding HTML text is null.
        return newsUi.copy(
            title = newsUi.titleHtmlText?.toString() ?: newsUi.title,
            content = newsUi.contentHtmlText?.toString() ?: newsUi.content
        )
    }
}
