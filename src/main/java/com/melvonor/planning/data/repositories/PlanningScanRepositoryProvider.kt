/*
 * Builds the scan repository for one base url. A Retrofit proxy using RxJava2 call adapters and
 * the shared Moshi instance runs on a copy of the shared OkHttp client with four added
 * interceptors. That proxy is wrapped first in PlanningScanRemoteServiceImpl, then in
 * PlanningScanRepositoryImpl.
 */
package com.melvonor.planning.data.repositories

import android.content.Context

import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.planning.data.dataremote.services.PlanningScanRemoteService
import com.melvonor.planning.data.dataremote.services.implementations.PlanningScanRemoteServiceImpl

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class PlanningScanRepositoryProvider(context: Context, url: String) {

    /**
     * Nothing is built until planningScanRepository is first read; newBuilder copies the shared
     * client's settings, so the added interceptors apply only to this copy and not to
     * RemoteServiceProvider.okHttpClient.
     */
    private val remoteService: PlanningScanRemoteService by lazy {
        Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
            .client(
                RemoteServiceProvider.okHttpClient.newBuilder()
                    .addInterceptor(RemoteServiceProvider.getUuidInterceptor(context))
                    .addInterceptor(RemoteServiceProvider.getLanguageInterceptor())
                    .addInterceptor(RemoteServiceProvider.getLoggingInterceptor())
                    .addInterceptor(RemoteServiceProvider.getCleanerHeaderInterceptor())
                    .build()
            )
            .build()
            .create(PlanningScanRemoteService::class.java)
    }

    val planningScanRepository by lazy {
        PlanningScanRepositoryImpl(PlanningScanRemoteServiceImpl(remoteService))
    }
}
