/*
 * Builds this feature's two repositories lazily from the given context, remote configs and
 * token-refresh repository. Each Retrofit service uses RxJava2 call adapters and Moshi conversion
 * over an OkHttp client from RemoteServiceProvider. The quick-access repository gets two remote
 * services on the same base URL that differ only in the boolean passed to getOkHttpClient. The
 * directory repository pairs one remote service, built entirely from configDirectory, with a local
 * service wrapping the DAO from LocalServiceProvider.
 */
package com.melvonor.quickaccessdirectory.data.repositories

import android.content.Context
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.quickaccessdirectory.data.datalocale.services.LocalServiceProvider
import com.melvonor.quickaccessdirectory.data.datalocale.services.implementations.DirectoryLocalServiceImpl
import com.melvonor.quickaccessdirectory.data.dataremote.services.DirectoryRemoteService
import com.melvonor.quickaccessdirectory.data.dataremote.services.QuickAccessRemoteService
import com.melvonor.quickaccessdirectory.data.dataremote.services.implementations.DirectoryRemoteServiceImpl
import com.melvonor.quickaccessdirectory.data.dataremote.services.implementations.QuickAccessRemoteServiceImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The constructor parameters are not properties, but the lazy initializers capture them, so the
 * context stays referenced for as long as this provider lives.
 */
class RepositoryProvider(
    context: Context,
    config: RemoteConfigObject,
    configDirectory: RemoteConfigObject,
    loginRefresh: RefreshTokenRepository
) {

    /**
     * Kotlin's default lazy mode synchronizes initialization, so the first read builds the
     * repository once and every later read returns that same instance.
     */
    val quickAccessRepository: QuickAccessRepositoryImpl by lazy {
        // The two service arguments are identical except for the third getOkHttpClient argument
        // (false first, then true), so only their position tells QuickAccessRepositoryImpl which
        // is which.
        QuickAccessRepositoryImpl(
            QuickAccessRemoteServiceImpl(
                Retrofit.Builder()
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
                    .create(QuickAccessRemoteService::class.java)
            ),
            QuickAccessRemoteServiceImpl(
                Retrofit.Builder()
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
                    .create(QuickAccessRemoteService::class.java)
            ),
            config
        )
    }

    /**
     * Built on first access, separately from quickAccessRepository, so reading one property never
     * builds the other.
     */
    val directoryRepository: DirectoryRepositoryImpl by lazy {
        // The URL and HTTP client come from configDirectory, but the repository itself receives
        // config as its third argument.
        DirectoryRepositoryImpl(
            DirectoryRemoteServiceImpl(
                Retrofit.Builder()
                    .baseUrl(configDirectory.url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                    .client(
                        RemoteServiceProvider.getOkHttpClient(
                            context,
                            configDirectory,
                            false,
                            loginRefresh
                        )
                    )
                    .build()
                    .create(DirectoryRemoteService::class.java)
            ), DirectoryLocalServiceImpl(
                LocalServiceProvider.getDirectoryLocalService(context)
                    .directoryDao()
            ), config
        )
    }
}
