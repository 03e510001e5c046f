/*
 * Retrofit contract that fetches the who-am-I payload as a single RxJava result.
 */
package com.melvonor.whoami.data.dataremote.services

import com.melvonor.whoami.data.dataremote.models.WhoAmIRemote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface WhoAmIRemoteService {

  /**
   * The path is URL-encoded, so any slashes in it are escaped.
   */
  @GET("{path}")
  fun getWhoAmI(@Path("path") path: String, @HeaderMap headers: Map<String, String>): Single<WhoAmIRemote>

}
