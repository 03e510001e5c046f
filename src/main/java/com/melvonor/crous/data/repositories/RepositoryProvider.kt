/*
 * Builds one CrousRepositoryImpl on first access, wired to two Retrofit-backed remote services and
 * a local database-backed service. Both remote services use config.url, RxJava2 call adapters and
 * Moshi with the shared JsonHelper.moshi. They differ only in the boolean passed with loginRefresh
 * to RemoteServiceProvider.getOkHttpClient. The lazy block captures context, config and
 * loginRefresh, so they are held until then.
 */
package com.melvonor.crous.data.repositories

import android.content.Context

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.crous.data.datalocal.services.CrousLocalService
import com.melvonor.crous.data.datalocal.services.LocalServiceProvider
import com.melvonor.crous.data.datalocal.services.implementations.CrousLocalServiceImpl
import com.melvonor.crous.data.dataremote.services.CrousRemoteService
import com.melvonor.crous.data.dataremote.services.implementations.CrousRemoteServiceImpl

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryProvider(
    context: Context,
    config: RemoteConfigObject,
    loginRefresh: RefreshTokenRepository
) {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads build the services only
     * once, and later reads return that same instance.
     */
    val crousRepositoryImpl: CrousRepositoryImpl by lazy {
        // Both remote services share the same setup; only the client flag differs
        val crous: CrousRemoteService = Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(RemoteServiceProvider.getOkHttpClient(context, config, false, loginRefresh))
            .build()
            .create(CrousRemoteService::class.java)
            .run {
                CrousRemoteServiceImpl(this)
            }

        // This service passes true as the client flag, where the first one passed false.
        val crousRefresh: CrousRemoteService = Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(RemoteServiceProvider.getOkHttpClient(context, config, true, loginRefresh))
            .build()
            .create(CrousRemoteService::class.java)
            .run {
                CrousRemoteServiceImpl(this)
            }

        // Only the restaurant DAO from the provider's result is handed to the local service.
        val crousLocal: CrousLocalService = LocalServiceProvider.getCrousLocalService(context).run {
            CrousLocalServiceImpl(this.crousRestaurantDao())
        }

        // The order of the arguments matters: first the false-flag service, then the true-flag
        // one, then the local service, then the config.
        CrousRepositoryImpl(
            crous,
            crousRefresh,
            crousLocal,
            config
        )
    }
}
