/*
 * Builds the map repository on first access and wires in two Retrofit services. Both services
 * share the base URL from config, the RxJava2 call adapter and a Moshi converter using
 * JsonHelper.moshi. Their OkHttp clients come from RemoteServiceProvider.getOkHttpClient with the
 * same context, config and refresh-token repository, and differ only in the boolean argument.
 * Because the property uses a lazy delegate, nothing is constructed until melvonorMapRepository is
 * first read, and later reads return that same instance.
 */
package com.melvonor.appschomap.data.repositories

import android.content.Context

import com.melvonor.appschomap.data.dataremote.services.MelvonorMapRemoteService
import com.melvonor.appschomap.data.dataremote.services.implementations.MelvonorMapRemoteServiceImpl
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryProvider(
    context: Context,
    config: RemoteConfigObject,
    loginRefresh: RefreshTokenRepository
) {

    // The first service backs network reads, the second (built with the flag set) backs cache reads.
    val melvonorMapRepository: MelvonorMapRepositoryImpl by lazy {
        // Argument order matters here: the constructor takes the network service first, then the
        // local service, then config, which supplies the path and headers.
        MelvonorMapRepositoryImpl(
            MelvonorMapRemoteServiceImpl(
                Retrofit.Builder()
                    .baseUrl(config.url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                    .client(RemoteServiceProvider.getOkHttpClient(context, config, false, loginRefresh))
                    .build()
                    .create(MelvonorMapRemoteService::class.java)
            ),
            MelvonorMapRemoteServiceImpl(
                Retrofit.Builder()
                    .baseUrl(config.url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                    .client(RemoteServiceProvider.getOkHttpClient(context, config, true, loginRefresh))
                    .build()
                    .create(MelvonorMapRemoteService::class.java)
            ),
            config
        )
    }
}
