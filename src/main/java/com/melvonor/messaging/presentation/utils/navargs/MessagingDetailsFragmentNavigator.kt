/*
 * Defines the route and argument type for the messaging details destination, so that
 * MessagingDetailsFragmentParameters can travel either in a Bundle as a Parcelable or inside a
 * route string as JSON. generateUri builds the route whose argument text parseValue later decodes,
 * while get and put move the value through a Bundle.
 */
package com.melvonor.messaging.presentation.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

internal object MessagingDetailsFragmentNavigator : FeatureNavigator<MessagingDetailsFragmentParameters> {
    override val baseRoute = "messaging_details"
    override val argName = "messaging_args"
    override val navType: NavType<MessagingDetailsFragmentParameters> =
        object : NavType<MessagingDetailsFragmentParameters>(false) {
            // Uses the typed getParcelable on newer Android versions and the deprecated untyped
            // call otherwise. A missing or mismatched entry throws instead of returning null,
            // because the NavType is declared non-nullable (false).
            override fun get(bundle: Bundle, key: String) =
                if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, MessagingDetailsFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<MessagingDetailsFragmentParameters>(key)
                } ?: throw IllegalArgumentException(
                    "$key from bundle cannot be parse to MessagingDetailsFragmentParameters"
                )

            override fun put(bundle: Bundle, key: String, value: MessagingDetailsFragmentParameters) {
                bundle.putParcelable(key, value)
            }

            // Decodes the JSON that convertToUri produces, in lenient mode. A JSON null literal
            // makes Moshi return null, and that case is turned into an exception.
            override fun parseValue(value: String): MessagingDetailsFragmentParameters =
                JsonHelper.moshi.adapter(MessagingDetailsFragmentParameters::class.java).lenient().fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to MessagingDetailsFragmentParameters")

            override val name = "messaging_details_fragment_parameters"
        }

    /**
     * The route is messaging_details/ followed by the percent-encoded JSON of params. Because
     * Uri.encode also escapes slashes, the whole object stays within one path segment.
     */
    override fun generateUri(params: MessagingDetailsFragmentParameters) = "$baseRoute/${params.convertToUri()}"
}
