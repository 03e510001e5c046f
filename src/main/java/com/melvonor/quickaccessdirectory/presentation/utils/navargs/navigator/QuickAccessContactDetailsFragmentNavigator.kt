/*
 * Adapts QuickAccessContactDetailsFragmentParameters to Jetpack Navigation so the whole parameter
 * object can be passed as one argument. The navType writes the object into a Bundle as a
 * Parcelable and reads it back with the getParcelable overload that fits the running system. It
 * can also rebuild the object from JSON text. generateUri turns a parameter instance into a route
 * string under "quickaccess_contact_details".
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactDetailsFragmentParameters

internal object QuickAccessContactDetailsFragmentNavigator :
    FeatureNavigator<QuickAccessContactDetailsFragmentParameters> {
    override val baseRoute: String = "quickaccess_contact_details"
    override val argName: String = "quickaccess_contact_details_args"

    override val navType: NavType<QuickAccessContactDetailsFragmentParameters> =
        object : NavType<QuickAccessContactDetailsFragmentParameters>(false) {
            override fun get(
                bundle: Bundle,
                key: String
            ): QuickAccessContactDetailsFragmentParameters {
                // If the key is absent or holds null, the run block yields null, and the elvis
                // operator turns that into IllegalArgumentException instead of returning a missing
                // argument.
                return bundle.run {
                    if (OsUtils.isPostTiramisu()) getParcelable(
                        key,
                        QuickAccessContactDetailsFragmentParameters::class.java
                    ) else getParcelable(key)
                } ?: throw IllegalArgumentException("$key from bundle cannot be parse to QuickAccessContactDetailsActivityParameters")
            }

            override fun parseValue(value: String): QuickAccessContactDetailsFragmentParameters =
                JsonHelper
                    .moshi
                    .adapter(QuickAccessContactDetailsFragmentParameters::class.java)
                    .lenient()
                    .fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to QuickAccessContactDetailsActivityParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: QuickAccessContactDetailsFragmentParameters
            ) {
                // Stored under the same key that get reads, so the value put here is what get
                // returns later.
                bundle.putParcelable(key, value)
            }

            override val name: String = "quickaccess_contact_details_fragment_parameters"
        }

    /**
     * For example, a convertToUri result of "x" gives "quickaccess_contact_details/x".
     */
    override fun generateUri(params: QuickAccessContactDetailsFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
