/*
 * Top-level Facebook response holding a state, a timestamp and the post entries.
 */
package com.melvonor.social.data.dataremote.models

data class FacebookListRemote(
    val state: String,
    val timestamp: String,
    val response: List<FacebookRemote>
)
