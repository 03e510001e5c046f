/*
 * Declares form-encoded POST calls that trade an authorization code or a refresh token for an
 * OAuthLoginRemote, each returned as a Single.
 */
package com.melvonor.login.data.dataremote.services

import com.melvonor.login.data.dataremote.models.OAuthLoginRemote

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginRemoteService {

    /**
     * With encoded = true the path value is inserted as written, so slashes in it give a
     * multi-segment path under the base URL.
     */
    @POST("{path}")
    @FormUrlEncoded
    fun getAccessToken(
            @Path(value = "path", encoded = true) path: String,
            @Field("code") code: String
    ): Single<OAuthLoginRemote>

    @POST("{path}")
    @FormUrlEncoded
    fun getRefreshToken(
            @Path(value = "path", encoded = true) path: String,
            @Field("refresh_token") refreshToken: String
    ): Single<OAuthLoginRemote>
}
