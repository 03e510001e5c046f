/*
 * Implements FacebookRepository on top of two FacebookRemoteService instances. Both send the same
 * request, config.path with config.headers, and both results go through
 * BaseRepositoryResponseHandler.handleResult with FacebookRemoteMapper to become a FacebookList.
 */
package com.melvonor.social.data.repositories

import com.melvonor.core.data.BaseRepositoryResponseHandler
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.social.data.dataremote.mappers.FacebookRemoteMapper
import com.melvonor.social.data.dataremote.services.FacebookRemoteService
import com.melvonor.social.domain.boundaries.FacebookRepository
import com.melvonor.social.domain.models.FacebookList
import io.reactivex.Single

class FacebookRepositoryImpl (
        private val remoteService: FacebookRemoteService,
        private val localService: FacebookRemoteService,
        private val config: RemoteConfigObject
) : FacebookRepository {

    /**
     * Reads through localService, which RepositoryProvider builds with the cache client.
     */
    override fun getFacebookCache(): Single<FacebookList> =
            BaseRepositoryResponseHandler.handleResult(
                    localService.getFacebook(config.path, config.headers),
                    FacebookRemoteMapper)

    /**
     * Uses the same request and mapping as getFacebookCache; only the service differs, here the
     * network-backed one.
     */
    override fun getFacebook(): Single<FacebookList> =
            BaseRepositoryResponseHandler.handleResult(
                    remoteService.getFacebook(config.path, config.headers),
                    FacebookRemoteMapper)

}
