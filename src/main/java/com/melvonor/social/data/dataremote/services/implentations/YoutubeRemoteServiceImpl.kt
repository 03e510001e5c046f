/*
 * Wraps another YoutubeRemoteService and forwards each getYoutube call to it with the same path
 * and headers, returning its Single unchanged, so callers see the same interface.
 */
package com.melvonor.social.data.dataremote.services.implentations

import com.melvonor.social.data.dataremote.models.YoutubeListRemote
import com.melvonor.social.data.dataremote.services.YoutubeRemoteService
import io.reactivex.Single

class YoutubeRemoteServiceImpl (
        private val remoteService: YoutubeRemoteService): YoutubeRemoteService{

    override fun getYoutube(path: String, headers: Map<String, String>): Single<YoutubeListRemote> =
            remoteService.getYoutube(path, headers)

}
