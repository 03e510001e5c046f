/*
 * Builds the messaging repository by wiring two Retrofit clients into a remote service, together
 * with a DAO-backed local service and the session's login state. One client is rooted at the
 * receipt base URL and the other at the response base URL. Everything is constructed once in init,
 * and callers then only read the finished repository.
 */
package com.melvonor.messaging.data.repository

import android.content.Context

import com.melvonor.core.data.RemoteServiceProvider
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.messaging.data.datalocal.service.LocalServiceProvider
import com.melvonor.messaging.data.datalocal.service.implementation.MessagingLocalServiceImpl
import com.melvonor.messaging.data.dataremote.service.MessagingRemoteService
import com.melvonor.messaging.data.dataremote.service.implementation.MessagingRemoteServiceImpl
import com.melvonor.messaging.domain.boundary.MessagingRepository

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class RepositoryProvider(context: Context, baseUrl: String) {

    companion object {
        /**
         * Appended directly to baseUrl, so baseUrl needs a trailing slash; with base "api/" this
         * gives "api/receipt/", and sendReceipt(42) then posts to "api/receipt/42/received".
         */
        private const val PATH_RECEIPT = "receipt/"
        /**
         * Answer endpoint root: with base "api/", sendOpenQuestionResponse(7, ...) posts to
         * "api/response/7".
         */
        private const val PATH_RESPONSE = "response/"
    }

    private val messagingRepository: MessagingRepositoryImpl

    fun getMessagingRepository(): MessagingRepository = messagingRepository

    init {

        // newBuilder derives a client from the shared one, so these interceptors stay local to
        // this service, and they run in the order added.
        val messagingGetRemoteService = Retrofit.Builder()
            .baseUrl(baseUrl + PATH_RECEIPT)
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
            .create(MessagingRemoteService::class.java)

        // Same setup as above except for the base URL, so answers resolve under the response root.
        val messagingPostRemoteService = Retrofit.Builder()
            .baseUrl(baseUrl + PATH_RESPONSE)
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
            .create(MessagingRemoteService::class.java)

        val messagingRemoteService = MessagingRemoteServiceImpl(
            messagingGetRemoteService,
            messagingPostRemoteService
        )

        val messagingDao = LocalServiceProvider.getMessagingLocalService(context).messagingDao()

        val messagingLocalService = MessagingLocalServiceImpl(messagingDao)

        // The login state is read once here and passed to the repository as a fixed value.
        val sessionManager = context.requireBaseSessionManager()

        messagingRepository = MessagingRepositoryImpl(
            messagingRemoteService,
            messagingLocalService,
            sessionManager.isLogged()
        )
    }
}
