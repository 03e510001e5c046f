/*
 * Connects the planning list screen to navigation. generateUri appends the encoded parameters to
 * baseRoute, and a custom NavType reads them back either as a Parcelable stored in a Bundle
 * (put/get) or as the JSON text from the route (parseValue).
 */
package com.melvonor.planning.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object PlanningListFragmentNavigator : FeatureNavigator<PlanningFragmentParameters> {

    /**
     * The false argument makes this NavType non-nullable.
     */
    override val navType = object : NavType<PlanningFragmentParameters>(false) {
        override val name: String
            get() = "planning_list_fragment_parameters"

        override fun put(bundle: Bundle, key: String, value: PlanningFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        // Moshi returns null for a JSON null literal, so that case throws here rather than
        // producing a null argument.
        override fun parseValue(value: String): PlanningFragmentParameters {
            return JsonHelper.moshi
                .adapter(PlanningFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to ${PlanningFragmentParameters::class.simpleName}")
        }

        // When OsUtils.isPostTiramisu() holds, this uses the class-typed getParcelable overload,
        // which exists from API 33 on. Otherwise it uses the untyped one. A missing entry throws.
        override fun get(bundle: Bundle, key: String): PlanningFragmentParameters {
            return if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, PlanningFragmentParameters::class.java)
            } else {
                bundle.getParcelable(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to ${PlanningFragmentParameters::class.simpleName}")
        }
    }

    override val baseRoute: String
        get() = "planning/list"

    override val argName: String
        get() = "planning_args"

    /**
     * For example, this yields planning/list/%7B...%7D, a single path segment, because
     * convertToUri has already escaped the JSON.
     */
    override fun generateUri(params: PlanningFragmentParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }
}
