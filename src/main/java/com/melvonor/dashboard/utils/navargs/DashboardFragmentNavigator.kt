package com.melvonor.dashboard.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object DashboardFragmentNavigator : FeatureNavigator<DashboardFragmentParameters> {
    override val baseRoute: String = "dashboard"
    override val argName: String = "dashboard_args"

    /*****************************************************************************************************************************
     *  Navigation argument type used to pass more complex arguments than just primitive types.
     *  It stores the object as a Parcelable in the bundle and parses it from Json.
     ****************************************************************************************************************************/
    override val navType = object :
        NavType<DashboardFragmentParameters>(isNullableAllowed = false) {

        override val name = "dashboard_fragment_parameters"

        // stores the argument in the bundle
        override fun put(bundle: Bundle, key: String, value: DashboardFragmentParameters) {
            // Stored as a Parcelable, so put and get must use the same key and type.
            bundle.putParcelable(key, value)
        }

        // retrieves the argument from the bundle and casts it back to the object
        override fun get(bundle: Bundle, key: String): DashboardFragmentParameters

        {
            // API 33 and later use the typed getParcelable overload; older versions use the
            // deprecated untyped one. A missing or mismatched entry throws instead of returning
            // null.
            return requireNotNull(
                if (OsUtils.isPostTiramisu())
                    bundle.getParcelable(key, DashboardFragmentParameters::class.java)
                else
                    bundle.getParcelable(key)
            ) { "$key from bundle cannot be parse to DashboardFragmentParameters" }
        }

        // expects a Json serialized value of the object
        override fun parseValue(value: String): DashboardFragmentParameters {
            // Lenient parsing accepts the Json produced by convertToUri after the navigation layer
            // decodes it; a null result throws with the key-independent message.
            return requireNotNull(
                JsonHelper.moshi.adapter(DashboardFragmentParameters::class.java)
                    .lenient()
                    .fromJson(value)
            ) { "value cannot be parse to DashboardFragmentParameters" }
        }
    }

    /**
     * Params are Json encoded then URI escaped, e.g. "dashboard/%7B...%7D", so reserved characters
     * in the payload cannot split the route.
     */
    override fun generateUri(params: DashboardFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
