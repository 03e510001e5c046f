/*
 * Builds a LibraryRepositoryImpl the first time libraryRepository is read. It creates two Retrofit
 * proxies of LibraryRemoteService against config.url, both with RxJava2 call adapters and Moshi
 * converters, wraps each in LibraryRemoteServiceImpl, and hands both plus config to the
 * repository. The two proxies differ only in the boolean passed to
 * RemoteServiceProvider.getOkHttpClient: false for the remote one and true for the local one. The
 * lazy block holds the constructor arguments, including context, until that first read.
 */
package com.melvonor.library.data.repositories

import android.content.Context
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.library.data.dataremote.services.LibraryRemoteService
import com.melvonor.library.data.dataremote.services.implementations.LibraryRemoteServiceImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryProvider (context: Context, config: RemoteConfigObject, loginRefresh: RefreshTokenRepository) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build the repository and
     * its two clients only once.
     */
    val libraryRepository: LibraryRepositoryImpl by lazy {
        val remoteRetrofitService = Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(
                RemoteServiceProvider.getOkHttpClient(
                    context,
                    config,
                    false,
                    loginRefresh
                )
            )
            .build()
            .create(LibraryRemoteService::class.java)

        val remoteService = LibraryRemoteServiceImpl(remoteRetrofitService)

        val localRetrofitService = Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(
                RemoteServiceProvider.getOkHttpClient(
                    context,
                    config,
                    true,
                    loginRefresh
                )
            )
            .build()
            .create(LibraryRemoteService::class.java)

        val localService = LibraryRemoteServiceImpl(localRetrofitService)

        LibraryRepositoryImpl(remoteService, localService, config)
    }
}
