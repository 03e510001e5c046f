/*
 * Builds, on first access, the WebView repository from two Retrofit services. Both services share
 * the configured base URL, the RxJava2 call adapter and the Moshi converter. They differ only in
 * the OkHttp client that RemoteServiceProvider.getOkHttpClient returns for each boolean flag. The
 * repository sends getWebViews through the first service and getWebViewsCache through the second.
 */
package com.melvonor.webview.data.repositories

import android.content.Context

import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.webview.data.dataremote.services.WebViewRemoteService
import com.melvonor.webview.data.dataremote.services.implementations.WebViewRemoteServiceImpl

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The constructor parameters are not stored as properties; they are captured by the lazy
 * initializer below and stay referenced through it.
 */
class RepositoryProvider(
    context: Context,
    config: RemoteConfigObject,
    loginRefresh: RefreshTokenRepository,
) {

    // The remote service uses a client built with `false`, the cache service one built with `true`.
    val webViewRepositoryImpl by lazy {
        // The lazy block runs once per provider with the default synchronized mode, so both
        // clients and the repository are built a single time and every later read returns that
        // instance.
        WebViewRepositoryImpl(
            remoteService = WebViewRemoteServiceImpl(
                Retrofit.Builder()
                    .baseUrl(config.url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                    .client(RemoteServiceProvider.getOkHttpClient(context, config, false, loginRefresh))
                    .build()
                    .create(WebViewRemoteService::class.java)
            ),
            localService = WebViewRemoteServiceImpl(
                Retrofit.Builder()
                    .baseUrl(config.url)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(MoshiConverterFactory.create(JsonHelper.moshi))
                    .client(RemoteServiceProvider.getOkHttpClient(context, config, true, loginRefresh))
                    .build()
                    .create(WebViewRemoteService::class.java)
            ),
            config = config,
        )
    }
}
