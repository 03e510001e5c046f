/*
 * Converts a network news payload into domain models: mapToDomain keeps the list timestamp and
 * maps each response entry through mapNewsToDomain.
 */
package com.melvonor.news.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.news.data.dataremote.models.NewsListRemote
import com.melvonor.news.data.dataremote.models.NewsRemote
import com.melvonor.news.domain.models.News
import com.melvonor.news.domain.models.NewsList

object NewsRemoteMapper : RemoteMapper<NewsListRemote, NewsList> {
    /**
     * An empty response list yields a NewsList with an empty list; the state field is not carried
     * over.
     */
    override fun mapToDomain(dataRemote: NewsListRemote): NewsList =
            NewsList(dataRemote.timestamp,dataRemote.response.map { mapNewsToDomain(it) })

    /**
     * Arguments are positional, so their order must follow the News constructor parameters; null
     * values pass through unchanged.
     */
    fun mapNewsToDomain(newsRemote: NewsRemote): News =
        News(newsRemote.title,
                newsRemote.type ,
                newsRemote.start ,
                newsRemote.content ,
                newsRemote.picture ,
                newsRemote.url ,
                newsRemote.end ,
                newsRemote.location,
                newsRemote.color )

}
