/*
 * Builds the events repository once, on first access, from two Retrofit services. Both services
 * share the base URL, the RxJava 2 call adapter and the Moshi converter. They differ only in the
 * boolean passed to the OkHttp client factory: false for the service behind getEvents, and true
 * for the one behind getEventsCache.
 */
package com.melvonor.events.data.repositories

import android.content.Context
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.events.data.dataremote.services.EventsRemoteService
import com.melvonor.events.data.dataremote.services.implentations.EventsRemoteServiceImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The constructor arguments are not stored as properties; only the lazy initializer captures them,
 * so they stay referenced at least until it runs.
 */
class RepositoryProvider(
    context: Context,
    config: RemoteConfigObject,
    refreshToken: RefreshTokenRepository
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build one repository
     * and one pair of Retrofit instances.
     */
    val eventsRepository: EventsRepositoryImpl by lazy {
        EventsRepositoryImpl(
            Retrofit.Builder()
                .baseUrl(config.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.getOkHttpClient(context, config, false, refreshToken))
                .build()
                .create(EventsRemoteService::class.java)
                .let { EventsRemoteServiceImpl(it) },
            // Same service, built on the client variant selected by the `true` flag (used for the cache)
            Retrofit.Builder()
                .baseUrl(config.url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.getOkHttpClient(context, config, true, refreshToken))
                .build()
                .create(EventsRemoteService::class.java)
                .let { EventsRemoteServiceImpl(it) },
            config
        )
    }
}
