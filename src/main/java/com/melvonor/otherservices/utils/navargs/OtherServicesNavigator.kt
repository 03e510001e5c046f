/*
 * Defines the other-services route and a custom NavType for OtherServicesFragmentParameters.
 * In-memory values move through a Bundle as Parcelables via put and get. parseValue reads the JSON
 * that convertToUri writes back, using a lenient Moshi adapter, and generateUri joins baseRoute
 * with that encoded JSON.
 */
package com.melvonor.otherservices.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.squareup.moshi.adapter

/**
 * Object that contains Navigation information, such as route, name of argument and custom Navigation Type.
 */
object OtherServicesNavigator : FeatureNavigator<OtherServicesFragmentParameters> {
    override val baseRoute: String
        get() = "other_services"
    override val argName: String
        get() = "other_services_args"
    override val navType: NavType<OtherServicesFragmentParameters> =
        object : NavType<OtherServicesFragmentParameters>(false) {
            override val name: String
                get() = "other_services_fragment_parameters"

            override fun put(
                bundle: Bundle,
                key: String,
                value: OtherServicesFragmentParameters
            ) = bundle.putParcelable(key, value)

            // Uses the class-typed getParcelable overload on newer releases and the older overload
            // otherwise; a missing value throws rather than returning null.
            override fun get(bundle: Bundle, key: String) = if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, OtherServicesFragmentParameters::class.java)
            } else {
                bundle.getParcelable<OtherServicesFragmentParameters>(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to OtherServicesFragmentParameters")

            @OptIn(ExperimentalStdlibApi::class)
            override fun parseValue(value: String) =
                value.let(JsonHelper.moshi.adapter<OtherServicesFragmentParameters>().lenient()::fromJson)
                    ?: throw IllegalArgumentException("value cannot be parse to OtherServicesFragmentParameters")
        }

    /**
     * Yields "other_services/" followed by the encoded JSON.
     */
    override fun generateUri(params: OtherServicesFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
