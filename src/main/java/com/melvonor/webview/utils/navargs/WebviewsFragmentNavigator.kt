/*
 * Describes how the webviews destination receives its WebviewsFragmentParameters: a route under
 * the "webviews" base, a named argument, and a NavType. The NavType moves the parameters through a
 * Bundle as a Parcelable or parses them from JSON text. generateUri appends the parameters'
 * URI-encoded JSON to the base route, giving the text form that parseValue turns back into an
 * object.
 */
package com.melvonor.webview.utils.navargs

import android.os.Bundle

import androidx.navigation.NavType

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object WebviewsFragmentNavigator : FeatureNavigator<WebviewsFragmentParameters> {

    override val baseRoute: String = "webviews"

    override val argName: String = "webviews_args"

    override val navType: NavType<WebviewsFragmentParameters> =
        object : NavType<WebviewsFragmentParameters>(isNullableAllowed = false) {
            // Uses the class-typed getParcelable on newer OS versions and the deprecated untyped
            // form otherwise. A missing or null entry throws rather than returning null, because
            // this type does not allow nulls.
            override fun get(
                bundle: Bundle,
                key: String,
            ): WebviewsFragmentParameters =
                (
                    if (OsUtils.isPostTiramisu()) {
                        bundle.getParcelable(
                            key,
                            WebviewsFragmentParameters::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<WebviewsFragmentParameters>(
                            key,
                        )
                    }
                ) ?: throw IllegalArgumentException(
                    "$key from bundle cannot be parse to WebviewsFragmentParameters",
                )

            // Moshi parses leniently here; JSON that decodes to null is turned into an
            // IllegalArgumentException.
            override fun parseValue(value: String): WebviewsFragmentParameters =
                JsonHelper.moshi.adapter(WebviewsFragmentParameters::class.java).lenient()
                    .fromJson(value)
                    ?: throw IllegalArgumentException(
                        "value cannot be parse to WebviewsFragmentParameters",
                    )

            override fun put(
                bundle: Bundle,
                key: String,
                value: WebviewsFragmentParameters,
            ) {
                bundle.putParcelable(key, value)
            }

            override val name: String = "webviews_fragment_parameters"
        }

    override fun generateUri(params: WebviewsFragmentParameters) = "$baseRoute/${params.convertToUri()}"
}
