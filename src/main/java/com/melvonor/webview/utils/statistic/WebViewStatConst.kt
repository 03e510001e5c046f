/*
 * Maps a user type and optional caller keys to statistic key strings for web view clicks and web
 * view link clicks, with a fixed default for each user type.
 */
package com.melvonor.webview.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

internal object WebViewStatConst {
    fun clickOnWebViewKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ): String =
        when (userType) {
            // Only the key matching the user type is read, so for PUBLIC the privateKey is
            // ignored; for example, publicKey "help" gives "help", and null gives "public_links".
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_links"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_links"
        }

    /**
     * Picks the key the same way as clickOnWebViewKey, but the defaults end in "_details", so link
     * clicks fall back to keys that differ from plain web view clicks.
     */
    fun clickOnWebViewLinkKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String =
        when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_links_details"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_links_details"
        }
}
