/*
 * Pairs a timestamp string with a list of Facebook items.
 */
package com.melvonor.social.domain.models

data class FacebookList(
    val timestamp: String,
    val facebookList: List<Facebook>
)
