/*
 * Builds the news repository on first access and returns that same instance afterwards, wiring two
 * services that differ only in the flag given to RemoteServiceProvider.
 */
package com.melvonor.news.data.repositories

import android.content.Context
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.news.data.dataremote.services.NewsRemoteService
import com.melvonor.news.data.dataremote.services.implentations.NewsRemoteServiceImpl

class RepositoryProvider(context: Context, config: RemoteConfigObject, refreshToken: RefreshTokenRepository) {

    val newsRepository: NewsRepositoryImpl by lazy {
        // Argument order matters: the false-flag service becomes remoteService for getNews, and
        // the true-flag one becomes localService for getNewsCache.
        NewsRepositoryImpl(
            NewsRemoteServiceImpl(RemoteServiceProvider.getRemoteService<NewsRemoteService>(context,config,false,refreshToken)),
            NewsRemoteServiceImpl(RemoteServiceProvider.getRemoteService<NewsRemoteService>(context,config,true,refreshToken)),
            config
        )
    }

}
