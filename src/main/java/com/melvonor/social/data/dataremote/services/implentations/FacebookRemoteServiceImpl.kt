/*
 * Wraps another FacebookRemoteService and forwards each getFacebook call to it with the same path
 * and headers, returning its Single unchanged, so callers see the same interface.
 */
package com.melvonor.social.data.dataremote.services.implentations

import com.melvonor.social.data.dataremote.models.FacebookListRemote
import com.melvonor.social.data.dataremote.services.FacebookRemoteService
import io.reactivex.Single

class FacebookRemoteServiceImpl (
        private val remoteService: FacebookRemoteService): FacebookRemoteService{

    override fun getFacebook(path: String, headers: Map<String, String>): Single<FacebookListRemote> =
            remoteService.getFacebook(path, headers)

}
