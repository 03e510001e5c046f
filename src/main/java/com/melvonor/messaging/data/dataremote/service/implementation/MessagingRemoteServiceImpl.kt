/*
 * Routes each remote call to one of two Retrofit services: answers go to the second one, receipt
 * and read calls to the first, so each request resolves against that service's base URL.
 */
package com.melvonor.messaging.data.dataremote.service.implementation

import com.melvonor.messaging.data.dataremote.service.MessagingRemoteService

import io.reactivex.Completable

/**
 * Calls are forwarded unchanged, and the service's Completable is returned as is.
 */
class MessagingRemoteServiceImpl(
    private val getRemoteService: MessagingRemoteService,
    private val postRemoteService: MessagingRemoteService) : MessagingRemoteService {

    override fun sendOpenQuestionResponse(path: Int, jsonObject: Map<String, String>): Completable {
        return postRemoteService.sendOpenQuestionResponse(path, jsonObject)
    }

    override fun sendMultipleChoiceResponse(
        path: Int,
        jsonObject: Map<String, Int>
    ): Completable {
        return postRemoteService.sendMultipleChoiceResponse(path, jsonObject)
    }

    override fun sendReceipt(path: Int): Completable {
        return getRemoteService.sendReceipt(path)
    }

    override fun postRead(path: Int): Completable {
        return getRemoteService.postRead(path)
    }
}
