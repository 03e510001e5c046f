/*
 * Moves PlanningFragmentParameters through navigation under the route planning/calendar, with
 * planning_args as the argument name. Inside a Bundle the value is stored and read back as a
 * Parcelable. When it arrives as route text, it is parsed back from JSON by a lenient Moshi
 * adapter. generateUri builds that route text by appending params.convertToUri() after a slash.
 */
package com.melvonor.planning.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.squareup.moshi.JsonAdapter

object PlanningCalendarFragmentNavigator :
    FeatureNavigator<PlanningFragmentParameters> {

    override val baseRoute: String = "planning/calendar"
    override val argName: String = "planning_args"
    private const val VALUE_CANNOT_BE_PARSE_TO = "value cannot be parse to "
    private const val FROM_BUNDLE_CANNOT_BE_PARSER_TO = " from bundle cannot be parse to "

    override val navType: NavType<PlanningFragmentParameters> =
        object : NavType<PlanningFragmentParameters>(isNullableAllowed = false) {
            override val name: String = "planning_list_fragment_parameters"

            override fun put(
                bundle: Bundle,
                key: String,
                value: PlanningFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            // Returns the value that put stored. When OsUtils.isPostTiramisu() is true it uses the
            // typed getParcelable overload, otherwise the deprecated untyped one, and a missing
            // entry ends in IllegalArgumentException naming the key.
            override fun get(bundle: Bundle, key: String): PlanningFragmentParameters {
                val getParcelable = if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, PlanningFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<PlanningFragmentParameters>(key)
                }
                return getParcelable
                    ?: throw IllegalArgumentException(key + FROM_BUNDLE_CANNOT_BE_PARSER_TO + "PlanningFragmentParameters")
            }

            // Builds a lenient Moshi adapter on each call. A JSON null gives
            // IllegalArgumentException, while malformed text fails inside fromJson itself.
            override fun parseValue(value: String): PlanningFragmentParameters {
                val jsonAdapter: JsonAdapter<PlanningFragmentParameters> =
                    JsonHelper.moshi.adapter(PlanningFragmentParameters::class.java).lenient()
                return jsonAdapter.fromJson(value)
                    ?: throw IllegalArgumentException(VALUE_CANNOT_BE_PARSE_TO + "PlanningFragmentParameters")
            }
        }

    /**
     * Example: if convertToUri() returns X, the route becomes planning/calendar/X.
     */
    override fun generateUri(params: PlanningFragmentParameters): String {
        return baseRoute + "/" + params.convertToUri()
    }
}
