/*
 * Defines how NewsFragmentParameters travel through Jetpack Navigation. A non-nullable NavType
 * stores them in a Bundle as a Parcelable and parses them from the JSON that generateUri puts in
 * the route. Subclasses supply baseRoute, which serves as both the type-name prefix and the route
 * prefix.
 */
package com.melvonor.news.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

abstract class NewsFragmentNavigator : FeatureNavigator<NewsFragmentParameters> {

    override val navType: NavType<NewsFragmentParameters> =
        object : NavType<NewsFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): NewsFragmentParameters =
                bundle.let { data ->
                    (
                        if (OsUtils.isPostTiramisu()) {
                            // Uses the class-typed getParcelable when OsUtils.isPostTiramisu is
                            // true, otherwise the older untyped call. A missing key throws instead
                            // of returning null, since the type is non-nullable.
                            data.getParcelable(key, NewsFragmentParameters::class.java)
                        } else {
                            data.getParcelable(key)
                        }
                        ) ?: throw IllegalArgumentException("$key from bundle cannot be parse to NewsFragmentParameters")
                }

            // Reads the JSON form that generateUri embeds in the route. Parsing is lenient, and a
            // null result throws.
            override fun parseValue(value: String): NewsFragmentParameters =
                JsonHelper.moshi.adapter(NewsFragmentParameters::class.java).lenient()
                    .fromJson(value) ?: throw IllegalArgumentException("value cannot be parse to NewsFragmentParameters")

            override fun put(bundle: Bundle, key: String, value: NewsFragmentParameters) = bundle.putParcelable(key, value)

            override val name: String
                get() = "${baseRoute}_fragment_parameters"
        }

    /**
     * For example, baseRoute "news_feed" gives "news_feed/" followed by the URI-encoded JSON of
     * params.
     */
    override fun generateUri(params: NewsFragmentParameters) = "$baseRoute/${params.convertToUri()}"
}
