/*
 * Holds one news entry, where every field is a nullable String defaulting to null, so any of them
 * may be absent.
 */
package com.melvonor.news.domain.models

data class News(
    val title: String? = null,
    val type: String? = null,
    val start: String? = null,
    val content: String? = null,
    val picture: String? = null,
    val url: String? = null,
    val end: String? = null,
    val location: String? = null,
    val color: String? = null
)
