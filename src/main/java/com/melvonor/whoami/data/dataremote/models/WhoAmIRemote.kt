/*
 * Wraps the response payload with state and timestamp strings; the mapper reads only response.
 */
package com.melvonor.whoami.data.dataremote.models

data class WhoAmIRemote(
    val state: String,
    val timestamp: String,
    val response: WhoAmIResponseRemote
)
