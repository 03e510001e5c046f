/*
 * Declares the Retrofit calls that post a message's receipt, read state and answers; each call's
 * integer is substituted into the relative URL, which resolves against whichever base URL its
 * Retrofit instance was built with.
 */
package com.melvonor.messaging.data.dataremote.service

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface MessagingRemoteService {

    @POST("{path}/received")
    fun sendReceipt(@Path("path") path: Int): Completable

    @POST("{path}/read")
    fun postRead(@Path("path") path: Int): Completable

    @Headers("Content-Type: application/json")
    @POST("{path}")
    fun sendOpenQuestionResponse(
        @Path("path") path: Int,
        @Body jsonObject: Map<String, String>
    ): Completable

    @Headers("Content-Type: application/json")
    @POST("{path}")
    fun sendMultipleChoiceResponse(
        @Path("path") path: Int,
        @Body jsonObject: Map<String, Int>
    ): Completable

}
