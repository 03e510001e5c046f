/*
 * Defines how the map fragment's parameters travel through Navigation. generateUri places them in
 * the route after baseRoute, using the encoded string from convertToUri. parseValue turns route
 * text back into an object with a lenient Moshi adapter, and put and get move the object through a
 * Bundle as a Parcelable. The graph builder registers argName and navType for the destination's
 * single argument.
 */
package com.melvonor.appschomap.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object MelvonorMapFragmentNavigator : FeatureNavigator<MelvonorMapFragmentParameters> {

    override val baseRoute: String = "appschomap"
    override val argName: String = "appschomap_args"
    override val navType: NavType<MelvonorMapFragmentParameters>
            = object : NavType<MelvonorMapFragmentParameters>(isNullableAllowed = false) {
        override fun put(bundle: Bundle, key: String, value: MelvonorMapFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        override fun get(bundle: Bundle, key: String): MelvonorMapFragmentParameters {
            // Tiramisu and later use the typed getParcelable, and older releases fall back to the
            // deprecated untyped call. A missing entry throws rather than returning null, which
            // matches isNullableAllowed = false.
            return if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, MelvonorMapFragmentParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to MelvonorMapFragmentParameters")
        }

        override fun parseValue(value: String): MelvonorMapFragmentParameters {
            return JsonHelper.moshi.adapter(MelvonorMapFragmentParameters::class.java).lenient().fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to MelvonorMapFragmentParameters")
        }

        override val name: String = "appschomap_fragment_parameters"
    }

    override fun generateUri(params: MelvonorMapFragmentParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }

}
