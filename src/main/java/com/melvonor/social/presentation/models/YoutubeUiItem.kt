/*
 * Display model for one YouTube video that derives a localized start date from start; toSearchItem
 * copies it into a SearchItem carrying the search query, so results remain YoutubeUiItem
 * instances.
 */
package com.melvonor.social.presentation.models

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class YoutubeUiItem(
    val title: String,
    val content: String,
    val type: String,
    val start: String,
    val picture: String,
    val url: String,
    val viewCount: String
) {
    /**
     * Parsed again on each read with the same pattern and LONG output as FacebookUiItem, so text
     * that does not match yields null.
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
                null
            }
        }

    fun toSearchItem(query: String? = null) =
        SearchItem(
            query = query,
            title = title,
            content = content,
            type = type,
            start = start,
            picture = picture,
            url = url,
            viewCount = viewCount
        )

    /**
     * As an inner class, each SearchItem keeps a reference to the item it was copied from, and
     * query can be reassigned afterwards.
     */
    inner class SearchItem(
        var query: String? = null,
        title: String,
        content: String,
        type: String,
        start: String,
        picture: String,
        url: String,
        viewCount: String
    ) : YoutubeUiItem(
        title = title,
        content = content,
        type = type,
        start = start,
        picture = picture,
        url = url,
        viewCount = viewCount
    )
}
