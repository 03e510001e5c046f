/*
 * One YouTube entry. Viewcount is held as a String, and picture defaults to empty when not
 * supplied.
 */
package com.melvonor.social.data.dataremote.models

data class YoutubeRemote(
    val title: String,
    val type: String,
    val start: String,
    val picture: String = "",
    val content: String,
    val url: String,
    val viewcount: String
)
