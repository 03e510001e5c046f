/*
 * Defines the route and the argument codec for the youtube destination. generateUri builds
 * "youtube/<encoded JSON>"; parseValue turns that JSON back into parameters, and get and put move
 * the object through a Bundle as a Parcelable. A null result in any of these steps raises
 * IllegalArgumentException instead of passing null on.
 */
package com.melvonor.social.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object YoutubeFragmentNavigator : FeatureNavigator<YoutubeFragmentParameters> {
    override val baseRoute = "youtube"

    override val argName = "youtube_args"

    override val navType = object : NavType<YoutubeFragmentParameters>(isNullableAllowed = false) {
        override fun get(bundle: Bundle, key: String): YoutubeFragmentParameters {
            // Newer Android versions offer a typed getParcelable, and older ones need the
            // deprecated untyped call.
            return if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, YoutubeFragmentParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<YoutubeFragmentParameters>(key)
            }
                ?: throw IllegalArgumentException("$key from bundle cannot be parse to YoutubeFragmentParameters")
        }

        override fun parseValue(value: String): YoutubeFragmentParameters {
            return JsonHelper.moshi.adapter(YoutubeFragmentParameters::class.java).lenient().fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to YoutubeFragmentParameters")
        }

        override fun put(bundle: Bundle, key: String, value: YoutubeFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        override val name = "youtube_fragment_parameters"
    }

    /**
     * convertToUri has already encoded the JSON, so everything after the base route stays one path
     * segment.
     */
    override fun generateUri(params: YoutubeFragmentParameters) = "$baseRoute/${params.convertToUri()}"
}
