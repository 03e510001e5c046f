/*
 * Handles the picture fragment the same way the map navigator handles the map fragment, but with
 * its own route, argument key and type name. Parameters enter routes as baseRoute followed by
 * convertToUri's string. They come back from route text through a lenient Moshi adapter and pass
 * through Bundles as Parcelables.
 */
package com.melvonor.appschomap.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object MelvonorMapPictureFragmentNavigator : FeatureNavigator<MelvonorMapPictureFragmentParameters> {

    override val baseRoute: String = "appschomappicture"
    override val argName: String = "appschomap_picture_args"
    override val navType: NavType<MelvonorMapPictureFragmentParameters>
            = object : NavType<MelvonorMapPictureFragmentParameters>(isNullableAllowed = false) {
        override fun put(bundle: Bundle, key: String, value: MelvonorMapPictureFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        override fun get(bundle: Bundle, key: String): MelvonorMapPictureFragmentParameters {
            // Uses the typed getParcelable on Tiramisu and later and the deprecated form before
            // it. A null result from either becomes an IllegalArgumentException naming the key.
            return if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, MelvonorMapPictureFragmentParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to MelvonorMapPictureFragmentParameters")
        }

        override fun parseValue(value: String): MelvonorMapPictureFragmentParameters {
            // Lenient mode lets Moshi accept JSON that strict parsing rejects. If parsing yields
            // null, for example from the text null, this throws.
            return JsonHelper.moshi.adapter(MelvonorMapPictureFragmentParameters::class.java).lenient().fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to MelvonorMapPictureFragmentParameters")
        }

        override val name: String = "appschomap_picture_fragment_parameters"
    }

    override fun generateUri(params: MelvonorMapPictureFragmentParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }

}
