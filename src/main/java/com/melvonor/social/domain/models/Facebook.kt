/*
 * Holds one Facebook item's text fields plus its like and share counts as Ints.
 */
package com.melvonor.social.domain.models

data class Facebook(
    val title: String,
    val type: String,
    val start: String,
    val picture: String,
    val content: String,
    val url: String,
    val externalLink: String,
    val likeCount: Int,
    val shareCount: Int
)
