/*
 * Supplies the Navigation argument type and route builder for
 * QuickAccessContactFragmentParameters. Bundle storage goes through Parcelable put and get calls,
 * and text input is decoded as JSON by a Moshi adapter. generateUri prepends
 * "quickaccess_contact/" to the parameters' convertToUri output.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactFragmentParameters

internal object QuickAccessContactFragmentNavigator :
    FeatureNavigator<QuickAccessContactFragmentParameters> {
    override val baseRoute: String = "quickaccess_contact"
    override val argName: String = "quickaccess_contact_args"

    override val navType: NavType<QuickAccessContactFragmentParameters> =
        object : NavType<QuickAccessContactFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): QuickAccessContactFragmentParameters {
                return bundle.run {
                    // The typed overload is only taken when OsUtils.isPostTiramisu() is true.
                    // Otherwise the older untyped getParcelable call is used.
                    if (OsUtils.isPostTiramisu()) getParcelable(
                        key,
                        QuickAccessContactFragmentParameters::class.java
                    ) else getParcelable(key)
                } ?: throw IllegalArgumentException("$key from bundle cannot be parse to QuickAccessContactFragmentParameters")
            }

            // Malformed text makes fromJson itself throw. Only a decoded null reaches the
            // IllegalArgumentException.
            override fun parseValue(value: String): QuickAccessContactFragmentParameters = JsonHelper
                .moshi
                .adapter(QuickAccessContactFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to QuickAccessContactFragmentParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: QuickAccessContactFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override val name: String = "quickaccess_contact_fragment_parameters"
        }

    override fun generateUri(params: QuickAccessContactFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
