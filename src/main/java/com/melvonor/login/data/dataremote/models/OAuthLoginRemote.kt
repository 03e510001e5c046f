package com.melvonor.login.data.dataremote.models

import com.squareup.moshi.Json

/**
 * The tokens the back end gives for a Google server auth code or a refresh token.
 */
data class OAuthLoginRemote(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "id_token") val idToken: String
)
