/*
 * Pairs a timestamp string with a list of Youtube items.
 */
package com.melvonor.social.domain.models

data class YoutubeList(
    val timestamp: String,
    val youtubeList: List<Youtube>
)
