/*
 * Holds the URL prefixes that app-store links append a package name to.
 */
package com.melvonor.core.presentation

object IntentConsts {
    const val MARKET_URL_PREFIX = "market://details?id="
    const val PLAYSTORE_URL_PREFIX = "https://play.google.com/store/apps/details?id="
}
