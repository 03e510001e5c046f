/*
 * Defines the navigation route and argument type for the renlevex screen. generateUri appends the
 * parameters' encoded JSON to the base route. When that route is opened, parseValue decodes the
 * JSON back, and the result moves between destinations as a Parcelable through put and get.
 */
package com.melvonor.renlevex.utils.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object RenlevexFragmentNavigator : FeatureNavigator<RenlevexFragmentParameters> {
    override val baseRoute = "renlevex"
    override val argName = "renlevex_args"

    override fun generateUri(params: RenlevexFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"

    @Suppress("DEPRECATION")
    override val navType: NavType<RenlevexFragmentParameters> =
        object :
            NavType<RenlevexFragmentParameters>(isNullableAllowed = false) {
            // Uses the typed getParcelable on newer Android and the deprecated untyped one
            // otherwise. A missing or null value makes requireNotNull throw
            // IllegalArgumentException with this key in the message.
            override fun get(bundle: Bundle, key: String): RenlevexFragmentParameters =
                requireNotNull(
                    (
                        if (OsUtils.isPostTiramisu()) {
                            bundle.getParcelable(
                                key,
                                RenlevexFragmentParameters::class.java
                            )
                        } else {
                            bundle.getParcelable(key)
                        }
                        ) as RenlevexFragmentParameters?
                ) {
                    "$key from bundle cannot be parse to RenlevexFragmentParameters"
                }

            // Parses the route's JSON text leniently with Moshi. A literal null decodes to null
            // and is rejected the same way.
            override fun parseValue(value: String): RenlevexFragmentParameters =
                requireNotNull(
                    JsonHelper.moshi.adapter(RenlevexFragmentParameters::class.java)
                        .lenient().fromJson(value)
                ) {
                    "value cannot be parse to RenlevexFragmentParameters"
                }

            override fun put(bundle: Bundle, key: String, value: RenlevexFragmentParameters) =
                bundle.putParcelable(key, value)

            override val name: String
                get() = "renlevex_fragment_parameters"
        }
}
