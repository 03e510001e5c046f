package com.melvonor.core.navigation

import android.net.Uri

/**
 * Navigator of a notification screen, whose single argument is the notification's data string.
 */
abstract class FeatureNotificationNavigator {

    /**
     * Base path for url, without params ex: melvonor/feature_notification
     */
    abstract val baseRoute: String

    /**
     * Arg name, ex: params
     */
    abstract val argName: String

    /**
     * For example, "melvonor/feature_notification/{params}", the pattern the route is declared
     * with.
     */
    val urlWithArgName: String
        get() = "$baseRoute/{$argName}"

    /**
     * Encoded so one data string stays one path segment; "a b/c" becomes "a%20b%2Fc".
     */
    fun generateUri(data: String): String = "$baseRoute/${Uri.encode(data)}"
}
