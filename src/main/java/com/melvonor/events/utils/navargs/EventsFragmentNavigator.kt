/*
 * Lets EventsFragmentParameters travel as a navigation argument. A custom NavType puts them into a
 * Bundle as a Parcelable and rebuilds them from JSON text. generateUri appends the encoded
 * parameters to baseRoute to form the route.
 */
package com.melvonor.events.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

abstract class EventsFragmentNavigator : FeatureNavigator<EventsFragmentParameters> {
    /**
     * Passing false declares the type non-nullable, so get and parseValue throw instead of
     * returning null.
     */
    override val navType: NavType<EventsFragmentParameters> =
        object : NavType<EventsFragmentParameters>(false) {
            // When OsUtils.isPostTiramisu holds, the class-checked getParcelable overload is used;
            // otherwise the untyped call is used.
            override fun get(bundle: Bundle, key: String): EventsFragmentParameters =
                (if (OsUtils.isPostTiramisu()) bundle.getParcelable(
                    key,
                    EventsFragmentParameters::class.java
                )
                else bundle.getParcelable<EventsFragmentParameters>(
                    key
                ))
                    ?: throw IllegalArgumentException("$key from bundle cannot be parse to EventsFragmentParameters")

            override fun parseValue(value: String): EventsFragmentParameters =
                JsonHelper.moshi.adapter(EventsFragmentParameters::class.java).lenient()
                    .fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to EventsFragmentParameters")

            override fun put(bundle: Bundle, key: String, value: EventsFragmentParameters) =
                bundle.putParcelable(key, value)

            override val name: String = "events_fragment_parameters"
        }

    /**
     * With baseRoute "events_news" this gives "events_news/" followed by the URI-encoded JSON.
     */
    override fun generateUri(params: EventsFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
