/*
 * Display model for one Facebook post that derives a localized start date and a link from its raw
 * fields. toSearchItem copies it into a SearchItem that also records the search query, so results
 * stay FacebookUiItem instances.
 */
package com.melvonor.social.presentation.models

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class FacebookUiItem(
    val title: String,
    val content: String,
    val type: String,
    val start: String,
    val picture: String,
    val url: String,
    val externalLink: String,
    val likeCount: Int,
    val shareCount: Int
) {
    /**
     * Built again on every read: start must match year-month-day hour:minute:second plus a numeric
     * zone offset, and the parsed instant prints as a LONG date in the default locale and time
     * zone, so the shown day can differ from the day in start.
     */
    val startFormatted: String?
        get() {
            return try {
                val parse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
                    .parse(start)
                parse?.let {
                    DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
                        .format(parse)
                }
            } catch (e: ParseException) {
                // Text that fails this pattern yields null instead of throwing.
                null
            }
        }

    /**
     * Appends url unencoded as the query part of a fixed address.
     */
    val facebookFormatUrl: String
        get() {
            return "https://www.facebook.com/n/?$url"
        }

    fun toSearchItem(query: String? = null) = SearchItem(
        query = query,
        title = title, content = content, type = type, start = start, picture = picture,
        url = url, externalLink = externalLink, likeCount = likeCount, shareCount = shareCount
    )

    inner class SearchItem(
        var query: String? = null,
        title: String,
        content: String,
        type: String,
        start: String,
        picture: String,
        url: String,
        externalLink: String,
        likeCount: Int,
        shareCount: Int
    ) : FacebookUiItem(
        title = title, content = content, type = type, start = start, picture = picture,
        url = url, externalLink = externalLink, likeCount = likeCount, shareCount = shareCount
    )
}
