/*
 * One news entry as received; every field is nullable with a null default, and the mapper forwards
 * each value unchanged.
 */
package com.melvonor.news.data.dataremote.models

data class NewsRemote(
    val title: String? = null,
    val type: String? = null,
    val start: String? = null,
    val picture: String? = null,
    val content: String? = null,
    val url: String? = null,
    val end: String? = null,
    val location: String? = null,
    val color: String? = null
)
