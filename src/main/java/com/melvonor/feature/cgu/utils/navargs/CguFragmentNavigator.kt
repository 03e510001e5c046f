/*
 * Defines how CguFragmentParameters travel between destinations. In a Bundle they are stored as a
 * Parcelable, and in a route they are percent-encoded JSON that parseValue turns back into an
 * object. generateUri builds that route, and cguFragment registers navType for the argument.
 */
package com.melvonor.feature.cgu.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object CguFragmentNavigator : FeatureNavigator<CguFragmentParameters> {

    override val baseRoute = "cgu"
    override val argName = "cgu_args"
    /**
     * Passing false to NavType makes the type non-nullable, so null is not accepted as an argument
     * value.
     */
    override val navType =
        object : NavType<CguFragmentParameters>(false) {

            override val name = "cgu_fragment_parameters"

            override fun put(bundle: Bundle, key: String, value: CguFragmentParameters) {
                bundle.putParcelable(key, value)
            }

            override fun get(
                bundle: Bundle,
                key: String
            ): CguFragmentParameters {
                val cguFragmentParameters =
                    if (OsUtils.isPostTiramisu()) {
                        bundle.getParcelable(
                            key,
                            CguFragmentParameters::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable(key)
                    }
                // A missing entry, or one that can't be read, throws IllegalArgumentException
                // instead of returning null.
                require(cguFragmentParameters != null) { "$key from bundle cannot be parse to CguFragmentParameters" }
                return cguFragmentParameters
            }

            // Receives the JSON decoded from the route. A JSON null fails requireNotNull, and
            // malformed JSON fails inside Moshi.
            override fun parseValue(value: String): CguFragmentParameters {
                return requireNotNull(
                    JsonHelper.moshi.adapter(CguFragmentParameters::class.java).lenient()
                        .fromJson(
                            value
                        )
                ) { "value cannot be parse to CguFragmentParameters" }
            }
        }

    /**
     * Produces "cgu/" followed by the encoded JSON, e.g. "cgu/%7B%22cguRef%22%3A1..." when cguRef
     * is 1.
     */
    override fun generateUri(params: CguFragmentParameters) =
        "$baseRoute/${params.convertToUri()}"
}
