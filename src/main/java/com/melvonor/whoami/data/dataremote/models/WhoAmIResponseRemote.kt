/*
 * Describes the whoami response payload for Moshi, with every field nullable. The Json annotations
 * bind the snake_case keys id_token, context_id and external_ids to camelCase properties. The
 * mapper merges each single and plural pair, such as program and programs, into one list.
 */
package com.melvonor.whoami.data.dataremote.models

import com.squareup.moshi.Json

data class WhoAmIResponseRemote(
    val firstname: String?,
    val lastname: String?,
    val program: String?,
    val programs: List<String>?,
    val picture: String?,
    val promotion: String?,
    val token: String?,
    @Json(name = "id_token") val idToken: String?,
    val campus: String?,
    val school: String?,
    val group: String?,
    val groups: List<String>?,
    val profile: String?,
    val profiles: List<String>?,
    val login: String?,
    val uid: String?,
    val email: String?,
    @Json(name = "context_id") val contextId: String?,
    @Json(name = "external_ids") val externalIds: ExternalIds?,
    val context: String?
)
