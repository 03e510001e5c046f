/*
 * Defines the social navigation destination: its route base, its argument name, and a NavType that
 * carries SocialFragmentParameters in a Bundle as a Parcelable or reads them from a route string
 * as JSON. generateUri builds that route string.
 */
package com.melvonor.social.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object SocialFragmentNavigator : FeatureNavigator<SocialFragmentParameters> {

    override val baseRoute: String
        get() = "social"
    override val argName: String
        get() = "social_args"

    /**
     * The false argument marks the navigation argument as non-nullable.
     */
    override val navType: NavType<SocialFragmentParameters> =
        object : NavType<SocialFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): SocialFragmentParameters {
                // From Tiramisu on, the class-typed getParcelable is used; older releases fall
                // back to the deprecated untyped call.
                val item = if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, SocialFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<SocialFragmentParameters>(key)
                }
                // A missing or wrongly typed entry yields null, which requireNotNull turns into an
                // IllegalArgumentException.
                return requireNotNull(item) { "$key from bundle cannot be parse to SocialFragmentParameters" }
            }

            override fun put(bundle: Bundle, key: String, value: SocialFragmentParameters) {
                bundle.putParcelable(key, value)
            }

            // Parses the JSON leniently with Moshi; a JSON null throws through requireNotNull.
            override fun parseValue(value: String): SocialFragmentParameters {
                val item = JsonHelper.moshi.adapter(SocialFragmentParameters::class.java).lenient().fromJson(value)
                return requireNotNull(item) { "value cannot be parse to SocialFragmentParameters" }
            }

            override val name: String
                get() = "social_fragment_parameters"
        }

    /**
     * Example: the route is "social/" followed by whatever convertToUri returns for params.
     */
    override fun generateUri(params: SocialFragmentParameters): String = "$baseRoute/${params.convertToUri()}"
}
