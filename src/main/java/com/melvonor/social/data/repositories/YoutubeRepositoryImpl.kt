/*
 * Implements YoutubeRepository on top of two YoutubeRemoteService instances. Both send the same
 * request, config.path with config.headers, and both results go through
 * BaseRepositoryResponseHandler.handleResult with YoutubeRemoteMapper to become a YoutubeList.
 */
package com.melvonor.social.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.social.data.dataremote.mappers.YoutubeRemoteMapper
import com.melvonor.social.data.dataremote.services.YoutubeRemoteService
import com.melvonor.social.domain.boundaries.YoutubeRepository
import com.melvonor.social.domain.models.YoutubeList
import io.reactivex.Single

class YoutubeRepositoryImpl (
        private val remoteService: YoutubeRemoteService,
        private val localService: YoutubeRemoteService,
        private val config: RemoteConfigObject
) : YoutubeRepository {

    /**
     * Reads through localService, which RepositoryProvider builds with the cache client.
     */
    override fun getYoutubeCache(): Single<YoutubeList> =
            BaseRepositoryResponseHandler.handleResult(
                    localService.getYoutube(config.path, config.headers),
                    YoutubeRemoteMapper)

    /**
     * Uses the same request and mapping as getYoutubeCache; only the service differs, here the
     * network-backed one.
     */
    override fun getYoutube(): Single<YoutubeList> =
            BaseRepositoryResponseHandler.handleResult(
                    remoteService.getYoutube(config.path, config.headers),
                    YoutubeRemoteMapper)

}
