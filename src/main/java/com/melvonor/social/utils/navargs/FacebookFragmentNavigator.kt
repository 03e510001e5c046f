/*
 * Defines the facebook navigation destination: its route base, its argument name, and a NavType
 * that carries FacebookFragmentParameters in a Bundle as a Parcelable or reads them from a route
 * string as JSON. generateUri builds that route string.
 */
package com.melvonor.social.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object FacebookFragmentNavigator : FeatureNavigator<FacebookFragmentParameters> {

    override val baseRoute: String
        get() = "facebook"
    override val argName: String
        get() = "facebook_args"

    /**
     * The false argument marks the navigation argument as non-nullable.
     */
    override val navType: NavType<FacebookFragmentParameters> =
        object : NavType<FacebookFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): FacebookFragmentParameters {
                // From Tiramisu on, the class-typed getParcelable is used; older releases fall
                // back to the deprecated untyped call.
                val item = if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, FacebookFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<FacebookFragmentParameters>(key)
                }
                // A missing or wrongly typed entry yields null, which requireNotNull turns into an
                // IllegalArgumentException.
                return requireNotNull(item) { "$key from bundle cannot be parse to FacebookFragmentParameters" }
            }

            override fun put(bundle: Bundle, key: String, value: FacebookFragmentParameters) {
                bundle.putParcelable(key, value)
            }

            // Reads back the JSON that convertToUri writes; a JSON null throws through
            // requireNotNull.
            override fun parseValue(value: String): FacebookFragmentParameters {
                val item = JsonHelper.moshi.adapter(FacebookFragmentParameters::class.java).lenient().fromJson(value)
                return requireNotNull(item) { "value cannot be parse to FacebookFragmentParameters" }
            }

            override val name: String
                get() = "facebook_fragment_parameters"
        }

    /**
     * Example: the route is "facebook/" followed by the percent-encoded JSON, such as
     * "facebook/%7B...%7D".
     */
    override fun generateUri(params: FacebookFragmentParameters): String = "$baseRoute/${params.convertToUri()}"
}
