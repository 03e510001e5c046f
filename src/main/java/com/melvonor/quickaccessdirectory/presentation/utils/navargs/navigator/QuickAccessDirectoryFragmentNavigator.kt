/*
 * Binds QuickAccessDirectoryFragmentParameters to Jetpack Navigation as a non-nullable argument
 * type. The navType saves the value into a Bundle as a Parcelable, reads it back, and can decode
 * it from JSON with Moshi. generateUri gives the route to navigate with.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessDirectoryFragmentParameters

internal object QuickAccessDirectoryFragmentNavigator : FeatureNavigator<QuickAccessDirectoryFragmentParameters> {
    override val baseRoute: String = "quickaccess_directory"
    override val argName: String = "quickaccess_directory_args"

    override val navType: NavType<QuickAccessDirectoryFragmentParameters> =
        object : NavType<QuickAccessDirectoryFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): QuickAccessDirectoryFragmentParameters {
                return bundle.run {
                    // Post-Tiramisu systems get the Class-checked overload, while earlier ones use
                    // the untyped call. Both return null for a missing key, which leads to the
                    // throw.
                    if (OsUtils.isPostTiramisu()) getParcelable(
                        key,
                        QuickAccessDirectoryFragmentParameters::class.java
                    ) else getParcelable(key)
                } ?: throw IllegalArgumentException("$key from bundle cannot be parse to QuickAccessDirectoryFragmentParameters")
            }

            // Moshi runs leniently here, and a null decode result is rejected with
            // IllegalArgumentException.
            override fun parseValue(value: String): QuickAccessDirectoryFragmentParameters = JsonHelper
                .moshi
                .adapter(QuickAccessDirectoryFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to QuickAccessDirectoryFragmentParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: QuickAccessDirectoryFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override val name: String = "quickaccess_directory_fragment_parameters"
        }

    /**
     * For example, a convertToUri value of "z" yields "quickaccess_directory/z".
     */
    override fun generateUri(params: QuickAccessDirectoryFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
