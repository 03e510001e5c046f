/*
 * Holds one Youtube item; unlike Facebook, its viewCount is a String.
 */
package com.melvonor.social.domain.models

data class Youtube(
    val title: String,
    val type: String,
    val start: String,
    val picture: String,
    val content: String,
    val url: String,
    val viewCount: String
)
