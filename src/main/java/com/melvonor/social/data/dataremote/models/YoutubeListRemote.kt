/*
 * Top-level YouTube response holding a state, a timestamp and the video entries.
 */
package com.melvonor.social.data.dataremote.models

data class YoutubeListRemote(
    val state: String,
    val timestamp: String,
    val response: List<YoutubeRemote>
)
