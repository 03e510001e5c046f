/*
 * Maps a user type and optional custom keys to statistic event names for news taps, redirects and
 * shares; the sender classes above call these with only publicKey set.
 */
package com.melvonor.news.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

// Each key falls back to a default when the matching custom key is null or blank.
object NewsStatConst {
    /**
     * Only the key that matches userType is read, so clickOnNewsKey(PRIVATE, publicKey = "x")
     * ignores "x" and returns private_news_press.
     */
    fun clickOnNewsKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null,
    ): String {
        return when (userType) {
            StatUserType.PUBLIC -> {
                publicKey?.takeIfNotNullOrBlank() ?: "public_news_press"
            }
            StatUserType.PRIVATE -> {
                privateKey?.takeIfNotNullOrBlank() ?: "private_news_press"
            }
        }
    }

    /**
     * Picks a key the same way as clickOnNewsKey, but the defaults end in _redirect.
     */
    fun clickOnNewsRedirectKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null,
    ): String {
        return when (userType) {
            StatUserType.PUBLIC -> {
                publicKey?.takeIfNotNullOrBlank() ?: "public_news_press_redirect"
            }
            StatUserType.PRIVATE -> {
                privateKey?.takeIfNotNullOrBlank() ?: "private_news_press_redirect"
            }
        }
    }

    /**
     * Picks a key the same way again; the defaults end in _share, so each pair of event and user
     * type gets its own name.
     */
    fun clickOnNewsShareKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null,
    ): String {
        return when (userType) {
            StatUserType.PUBLIC -> {
                publicKey?.takeIfNotNullOrBlank() ?: "public_news_press_share"
            }
            StatUserType.PRIVATE -> {
                privateKey?.takeIfNotNullOrBlank() ?: "private_news_press_share"
            }
        }
    }
}
