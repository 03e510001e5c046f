/*
 * Creates the planning repository lazily from one remote config. Two Retrofit proxies target the
 * same config.url and differ only in the boolean given to RemoteServiceProvider.getOkHttpClient.
 * Each is wrapped in PlanningRemoteServiceImpl and combined with the Edusign local service built
 * on context.edusignDataStore, both configs and the context.
 */
package com.melvonor.planning.data.repositories

import android.content.Context

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.planning.data.datalocal.services.implementation.EdusignServiceImpl
import com.melvonor.planning.data.datalocal.services.implementation.edusignDataStore
import com.melvonor.planning.data.dataremote.services.PlanningRemoteService
import com.melvonor.planning.data.dataremote.services.implementations.PlanningRemoteServiceImpl

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryProvider(
    context: Context,
    config: RemoteConfigObject,
    configGroups: RemoteConfigObject?,
    loginRefresh: RefreshTokenRepository
) {

    /**
     * Built with false for that flag; PlanningRepositoryImpl uses it for getPlanning and
     * getPlanningGroupsRemote.
     */
    private val planningRemoteService: PlanningRemoteService by lazy {
        Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(RemoteServiceProvider.getOkHttpClient(context, config, false, loginRefresh))
            .build()
            .create(PlanningRemoteService::class.java)
    }

    /**
     * Same as planningRemoteService except that true is passed; this one backs getPlanningCache
     * and getPlanningGroupsCache.
     */
    private val planningCacheService: PlanningRemoteService by lazy {
        Retrofit.Builder()
            .baseUrl(config.url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(RemoteServiceProvider.getOkHttpClient(context, config, true, loginRefresh))
            .build()
            .create(PlanningRemoteService::class.java)
    }

    /**
     * The first read builds both lazy services, because the constructor needs them. The
     * constructor arguments are captured by the lazy lambdas, and configGroups may stay null as
     * long as no group call is made.
     */
    val planningRepository by lazy {
        PlanningRepositoryImpl(
            PlanningRemoteServiceImpl(planningRemoteService),
            PlanningRemoteServiceImpl(planningCacheService),
            EdusignServiceImpl(context.edusignDataStore),
            config,
            configGroups,
            context
        )
    }
}
