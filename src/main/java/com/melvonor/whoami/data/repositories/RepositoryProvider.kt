/*
 * Builds the who-am-I repositories from a context, a remote config and a refresh-token repository.
 * The network repository gets a Retrofit client on config.url, with RxJava2 call adaptation, Moshi
 * JSON conversion and an OkHttp client from RemoteServiceProvider. The update-data repository only
 * needs local storage.
 */
package com.melvonor.whoami.data.repositories

import android.content.Context

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.whoami.data.datalocal.services.WhoAmILocalServiceProvider
import com.melvonor.whoami.data.dataremote.services.WhoAmIRemoteService
import com.melvonor.whoami.data.dataremote.services.implentations.WhoAmIRemoteServiceImpl

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryProvider(context:Context,
                         config: RemoteConfigObject,
                         refreshToken: RefreshTokenRepository
) {

  /**
   * Lazy, so the Retrofit stack is built once, on first access, and never if only the worker
   * repository is used.
   */
  val whoAmIRepository: WhoAmIRepositoryImpl by lazy {
    val service = Retrofit.Builder()
        .baseUrl(config.url)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
        .client(RemoteServiceProvider.getOkHttpClient(context, config, false, refreshToken))
        .build()
        .create(WhoAmIRemoteService::class.java)
    WhoAmIRepositoryImpl(
        remoteService = WhoAmIRemoteServiceImpl(service),
        localService = WhoAmILocalServiceProvider(context).whoAmILocalService,
        config = config
    )
  }

  val whoAmIWorkerRepository: WhoAmIUpdateDataRepositoryImpl by lazy {
    // Creates its own WhoAmILocalServiceProvider rather than reusing the one built for the
    // repository above.
    WhoAmIUpdateDataRepositoryImpl(localService = WhoAmILocalServiceProvider(context).whoAmILocalService)
  }
}
