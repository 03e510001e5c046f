/*
 * Builds a LoginRemoteService bound to a given base URL. Retrofit gets the RxJava2 call adapter so
 * the calls return Single, Moshi conversion through the shared JsonHelper instance, and an HTTP
 * client derived from the shared RemoteServiceProvider client with four added interceptors. Each
 * call builds a new Retrofit instance and client, and nothing is cached.
 */
package com.melvonor.login.data.dataremote.services

import android.content.Context

import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object LoginRemoteServiceProvider {

    fun getRemoteService(context: Context, url: String): LoginRemoteService {
        return Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                .client(RemoteServiceProvider.okHttpClient.newBuilder()
                        .addInterceptor(RemoteServiceProvider.getUuidInterceptor(context))
                        .addInterceptor(RemoteServiceProvider.getLanguageInterceptor())
                        .addInterceptor(RemoteServiceProvider.getLoggingInterceptor())
                        .addInterceptor(RemoteServiceProvider.getCleanerHeaderInterceptor())
                        .build())
                .build()
                .create(LoginRemoteService::class.java)
    }
}
