/*
 * Moves PlanningDetailFragmentParameters through navigation under the route planning_detail, with
 * planning_detail_args as the argument name. A Bundle holds the value as a Parcelable, using the
 * layout that the parameters class writes by hand. Route text is the Uri-encoded JSON made by
 * convertToUri, and parseValue turns it back into an object with an adapter for the same type.
 */
package com.melvonor.planning.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.squareup.moshi.JsonAdapter

object PlanningDetailFragmentNavigator :
    FeatureNavigator<PlanningDetailFragmentParameters> {

    override val baseRoute: String = "planning_detail"
    override val argName: String = "planning_detail_args"
    private const val VALUE_CANNOT_BE_PARSE_TO = "value cannot be parse to "
    private const val FROM_BUNDLE_CANNOT_BE_PARSER_TO = " from bundle cannot be parse to "

    override val navType: NavType<PlanningDetailFragmentParameters> =
        object : NavType<PlanningDetailFragmentParameters>(isNullableAllowed = false) {
            override val name: String = "planning_detail_fragment_parameters"

            override fun put(
                bundle: Bundle,
                key: String,
                value: PlanningDetailFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            // Reads what put stored, choosing the typed getParcelable overload when
            // OsUtils.isPostTiramisu() is true. An absent entry ends in IllegalArgumentException,
            // and the message includes the key.
            override fun get(bundle: Bundle, key: String): PlanningDetailFragmentParameters {
                val getParcelable = if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(key, PlanningDetailFragmentParameters::class.java)
                } else {
                    @Suppress("DEPRECATION") bundle.getParcelable<PlanningDetailFragmentParameters>(key)
                }
                return getParcelable
                    ?: throw IllegalArgumentException(key + FROM_BUNDLE_CANNOT_BE_PARSER_TO + "PlanningDetailFragmentParameters")
            }

            // The lenient adapter is rebuilt on every call. A JSON null is turned into
            // IllegalArgumentException, while broken JSON fails inside fromJson.
            override fun parseValue(value: String): PlanningDetailFragmentParameters {
                val jsonAdapter: JsonAdapter<PlanningDetailFragmentParameters> =
                    JsonHelper.moshi.adapter(PlanningDetailFragmentParameters::class.java).lenient()
                return jsonAdapter.fromJson(value)
                    ?: throw IllegalArgumentException(VALUE_CANNOT_BE_PARSE_TO + "PlanningDetailFragmentParameters")
            }
        }

    /**
     * Example: if convertToUri() returns X, the route is planning_detail/X, one segment after the
     * base.
     */
    override fun generateUri(params: PlanningDetailFragmentParameters): String {
        return baseRoute + "/" + params.convertToUri()
    }
}
