/*
 * Serves news from two services sharing one interface: getNews reads remoteService and
 * getNewsCache reads localService. Both send the same config path and headers, and pass the
 * resulting Single with NewsRemoteMapper to BaseRepositoryResponseHandler.handleResult to get a
 * Single of NewsList.
 */
package com.melvonor.news.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.news.data.dataremote.mappers.NewsRemoteMapper
import com.melvonor.news.data.dataremote.services.NewsRemoteService
import com.melvonor.news.domain.boundaries.NewsRepository
import com.melvonor.news.domain.models.NewsList
import io.reactivex.Single

class NewsRepositoryImpl(private val remoteService: NewsRemoteService,
                         private val localService: NewsRemoteService,
                         private val config: RemoteConfigObject
) :
    NewsRepository {

    /**
     * Which service acts as the cache is decided only by the order of the constructor arguments.
     */
    override fun getNewsCache(): Single<NewsList> =
            BaseRepositoryResponseHandler.handleResult(localService.getNews(config.path,config.headers),NewsRemoteMapper)

    override fun getNews(): Single<NewsList> =
            BaseRepositoryResponseHandler.handleResult(remoteService.getNews(config.path,config.headers),NewsRemoteMapper)

}
