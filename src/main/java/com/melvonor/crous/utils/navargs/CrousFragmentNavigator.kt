/*
 * Describes the crous fragment destination: its route, its argument name and the NavType that
 * carries CrousFragmentParameters. Callers build a concrete route with generateUri, which appends
 * the parameters' encoded JSON to the base route. The graph registers navType so the navigation
 * library can parse that JSON back with Moshi and keep the result in a Bundle as a Parcelable.
 */
package com.melvonor.crous.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

internal object CrousFragmentNavigator : FeatureNavigator<CrousFragmentParameters> {
    override val baseRoute: String = "crous"
    override val argName: String = "crous_args"

    /**
     * The parameters' JSON, with quotes, braces and slashes percent-encoded, becomes one segment
     * after "crous/".
     */
    override fun generateUri(params: CrousFragmentParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }

    override val navType: NavType<CrousFragmentParameters> =
        object : NavType<CrousFragmentParameters>(isNullableAllowed = false) {

            override fun put(bundle: Bundle, key: String, value: CrousFragmentParameters) =
                bundle.putParcelable(key, value)


            // A missing value becomes an IllegalArgumentException rather than null, as
            // isNullableAllowed is false.
            override fun get(bundle: Bundle, key: String): CrousFragmentParameters {
                return (if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, CrousFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(key)
                })
                    ?: throw IllegalArgumentException("$key from bundle cannot be parse to CrousFragmentParameters")
            }


            // Moshi returns null here only for the JSON literal null; that case becomes an
            // IllegalArgumentException, while malformed JSON fails inside fromJson itself.
            override fun parseValue(value: String): CrousFragmentParameters {
                return JsonHelper.moshi.adapter(CrousFragmentParameters::class.java).lenient()
                    .fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to CrousFragmentParameters")
            }

            override val name: String
                get() = "crous_fragment_parameters"
        }
}
