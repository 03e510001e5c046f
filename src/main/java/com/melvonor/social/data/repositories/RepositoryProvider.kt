/*
 * Builds the Facebook and YouTube repositories on first use. For each one it creates two Retrofit
 * services on config.url, with RxJava2 call adapters and Moshi conversion through
 * JsonHelper.moshi. The two services differ only in the OkHttp client taken from
 * RemoteServiceProvider. It wraps each service in its Impl class and passes both, plus config, to
 * the repository. The constructor arguments are captured by the lazy blocks, so nothing is built
 * until a getter is read.
 */
package com.melvonor.social.data.repositories

import android.content.Context
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.social.data.dataremote.services.FacebookRemoteService
import com.melvonor.social.data.dataremote.services.YoutubeRemoteService
import com.melvonor.social.data.dataremote.services.implentations.FacebookRemoteServiceImpl
import com.melvonor.social.data.dataremote.services.implentations.YoutubeRemoteServiceImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * context, config and refreshToken are not kept as properties; only the lazy initializers hold
 * references to them.
 */
class RepositoryProvider(
        context: Context,
        config: RemoteConfigObject,
        refreshToken: RefreshTokenRepository
) {

    // The boolean passed to getOkHttpClient selects the network client (false) or the cache client (true)
    private val facebookRepositoryLazy = lazy {
        // Network-backed service, which later becomes the repository's remoteService.
        val remoteService = Retrofit.Builder()
                .baseUrl(config.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.getOkHttpClient(context, config, false, refreshToken))
                .build()
                .create(FacebookRemoteService::class.java)
        val remoteServiceImpl = FacebookRemoteServiceImpl(remoteService)
        // Uses the same base URL, adapter and converter as above; only the client flag differs, so
        // both services send identical requests through different clients.
        val localService = Retrofit.Builder()
                .baseUrl(config.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.getOkHttpClient(context, config, true, refreshToken))
                .build()
                .create(FacebookRemoteService::class.java)
        val localServiceImpl = FacebookRemoteServiceImpl(localService)
        // Argument order matters: the first service becomes remoteService and the second
        // localService, and since both share one type the compiler would not catch a swap.
        FacebookRepositoryImpl(
                remoteServiceImpl,
                localServiceImpl,
                config)
    }
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads build one repository and
     * every later read returns that same instance.
     */
    val facebookRepository: FacebookRepositoryImpl get() = facebookRepositoryLazy.value

    private val youtubeRepositoryLazy = lazy {
        // Mirrors the Facebook block with YoutubeRemoteService; false selects the network client
        // here.
        val remoteService = Retrofit.Builder()
                .baseUrl(config.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.getOkHttpClient(context, config, false, refreshToken))
                .build()
                .create(YoutubeRemoteService::class.java)
        val remoteServiceImpl = YoutubeRemoteServiceImpl(remoteService)
        // The true flag makes this the cache-client service that the repository uses as
        // localService.
        val localService = Retrofit.Builder()
                .baseUrl(config.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.getOkHttpClient(context, config, true, refreshToken))
                .build()
                .create(YoutubeRemoteService::class.java)
        val localServiceImpl = YoutubeRemoteServiceImpl(localService)
        // The same ordering rule applies: network service first, cache service second.
        YoutubeRepositoryImpl(
                remoteServiceImpl,
                localServiceImpl,
                config)
    }
    /**
     * Built once on first read and shared after that, like facebookRepository.
     */
    val youtubeRepository: YoutubeRepositoryImpl get() = youtubeRepositoryLazy.value
}
