/*
 * Defines the planning scan destination's base route, argument key, route builder and a custom
 * NavType for PlanningScanFragmentParameters. Inside a Bundle the parameters travel as a
 * Parcelable. When they arrive as route text, parseValue reads them as JSON through Moshi. The
 * NavType disallows null, so get and parseValue throw instead of returning nothing.
 */
package com.melvonor.planning.utils.navargs

import android.os.Bundle

import androidx.navigation.NavType

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

/**
 * Covers the untyped getParcelable(key) call used below Tiramisu.
 */
@Suppress("DEPRECATION")
internal object PlanningScanFragmentNavigator : FeatureNavigator<PlanningScanFragmentParameters> {

    override val baseRoute = "planning/scan"
    override val argName = "planning_args"

    /**
     * If params.convertToUri() returns X, the route is "planning/scan/X".
     */
    override fun generateUri(params: PlanningScanFragmentParameters): String =
        baseRoute.plus("/${params.convertToUri()}")

    override val navType: NavType<PlanningScanFragmentParameters> =
        object: NavType<PlanningScanFragmentParameters>(isNullableAllowed = false) {

            override val name: String = "planning_list_fragment_parameters"

            override fun put(
                bundle: Bundle,
                key: String,
                value: PlanningScanFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            // On Tiramisu and later the typed getParcelable is used, and older versions use the
            // untyped call with a cast. If the key is absent or null, an exception is thrown.
            override fun get(bundle: Bundle, key: String): PlanningScanFragmentParameters =
                (if (OsUtils.isPostTiramisu())
                    bundle.getParcelable(key, PlanningScanFragmentParameters::class.java)
                else
                    bundle.getParcelable(key) as PlanningScanFragmentParameters?)
                        ?: throw IllegalArgumentException("$key from bundle cannot be parse to PlanningScanFragmentParameters")

            // Lenient mode lets Moshi accept non-strict JSON. A literal null result is rejected
            // with an exception.
            override fun parseValue(value: String): PlanningScanFragmentParameters =
                JsonHelper.moshi.adapter(PlanningScanFragmentParameters::class.java)
                    .lenient()
                    .fromJson(value) ?: throw IllegalArgumentException("value cannot be parse to PlanningScanFragmentParameters")
        }
}
