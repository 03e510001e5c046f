/*
 * Describes the crous menu activity destination under the "crous_menu" route, mirroring the
 * fragment navigator for CrousMenuActivityParameters. generateUri places the parameters'
 * URI-encoded JSON after the base route. navType lets the navigation library turn that string back
 * into parameters through a lenient Moshi adapter and move them through a Bundle as a Parcelable.
 */
package com.melvonor.crous.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

internal object CrousMenuActivityNavigator : FeatureNavigator<CrousMenuActivityParameters> {
    override val baseRoute: String = "crous_menu"
    override val argName: String = "crous_menu_args"

    /**
     * Because convertToUri percent-encodes every slash, the result always has exactly one segment
     * after "crous_menu/".
     */
    override fun generateUri(params: CrousMenuActivityParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }

    override val navType: NavType<CrousMenuActivityParameters> =
        object : NavType<CrousMenuActivityParameters>(isNullableAllowed = false) {

            override fun put(bundle: Bundle, key: String, value: CrousMenuActivityParameters) =
                bundle.putParcelable(key, value)


            // The typed getParcelable overload runs only when OsUtils.isPostTiramisu() is true;
            // otherwise the deprecated untyped call is used. A null from either path throws
            // IllegalArgumentException.
            override fun get(bundle: Bundle, key: String): CrousMenuActivityParameters {
                return (if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, CrousMenuActivityParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable(key)
                })
                    ?: throw IllegalArgumentException("$key from bundle cannot be parse to CrousMenuActivityParameters")
            }


            // Lenient parsing accepts JSON that strict Moshi parsing would reject; a literal null
            // input still ends in IllegalArgumentException.
            override fun parseValue(value: String): CrousMenuActivityParameters {
                return JsonHelper.moshi
                    .adapter(CrousMenuActivityParameters::class.java).lenient()
                    .fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to CrousMenuActivityParameters")
            }

            // This name identifies the custom type to the navigation library and is independent of
            // the route and argName strings.
            override val name: String
                get() = "crous_menu_activity_parameters"
        }
}
