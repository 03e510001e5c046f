/*
 * Defines the route and argument type for the messaging destination, so that
 * MessagingFragmentParameters can be passed either as a Parcelable in a Bundle or as JSON inside a
 * route string. generateUri produces the route, parseValue turns the route argument back into
 * parameters, and get and put handle the Bundle form.
 */
package com.melvonor.messaging.presentation.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

internal object MessagingFragmentNavigator : FeatureNavigator<MessagingFragmentParameters> {
    override val baseRoute = "messaging"
    override val argName = "messaging_args"
    override val navType: NavType<MessagingFragmentParameters> =
        object : NavType<MessagingFragmentParameters>(false) {
            // Picks the typed getParcelable on newer Android versions and the deprecated call on
            // older ones. Since nulls are disallowed, an absent or wrong-typed entry throws.
            override fun get(bundle: Bundle, key: String) =
                if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, MessagingFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<MessagingFragmentParameters>(key)
                } ?: throw IllegalArgumentException(
                    "$key from bundle cannot be parse to MessagingFragmentParameters"
                )

            override fun put(bundle: Bundle, key: String, value: MessagingFragmentParameters) {
                bundle.putParcelable(key, value)
            }

            // Lenient Moshi parsing of the JSON written by convertToUri. A literal null result
            // becomes an IllegalArgumentException.
            override fun parseValue(value: String): MessagingFragmentParameters =
                JsonHelper.moshi.adapter(MessagingFragmentParameters::class.java).lenient().fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to MessagingFragmentParameters")

            override val name = "messaging_fragment_parameters"
        }

    /**
     * Produces messaging/ followed by the percent-encoded JSON of params as a single path segment.
     */
    override fun generateUri(params: MessagingFragmentParameters) = "$baseRoute/${params.convertToUri()}"
}
