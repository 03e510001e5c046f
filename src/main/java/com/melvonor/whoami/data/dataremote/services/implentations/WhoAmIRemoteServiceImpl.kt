/*
 * Delegating WhoAmIRemoteService that passes the path and headers straight to the wrapped
 * instance; RepositoryProvider wraps the Retrofit-generated client in it.
 */
package com.melvonor.whoami.data.dataremote.services.implentations

import com.melvonor.whoami.data.dataremote.models.WhoAmIRemote
import com.melvonor.whoami.data.dataremote.services.WhoAmIRemoteService

import io.reactivex.Single

class WhoAmIRemoteServiceImpl(
    private val remoteViewsService: WhoAmIRemoteService
) : WhoAmIRemoteService {

  override fun getWhoAmI(path: String, headers: Map<String, String>): Single<WhoAmIRemote> {
    return this.remoteViewsService.getWhoAmI(path, headers)
  }
}
