/*
 * Lets DirectoryDetailsFragmentParameters travel through Jetpack Navigation as a single route
 * argument. The navType keeps the value as a Parcelable inside the argument Bundle and decodes it
 * from JSON text with the Moshi adapter from JsonHelper. generateUri builds the route by joining
 * baseRoute and the parameters' own convertToUri output.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.DirectoryDetailsFragmentParameters

internal object DirectoryDetailsFragmentNavigator : FeatureNavigator<DirectoryDetailsFragmentParameters> {
    override val baseRoute: String = "directory_details"
    override val argName: String = "directory_details_args"
    override val navType: NavType<DirectoryDetailsFragmentParameters> =
        object : NavType<DirectoryDetailsFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): DirectoryDetailsFragmentParameters {
                return bundle.run {
                    // On systems that OsUtils reports as post-Tiramisu, the Class-taking
                    // getParcelable overload is used. Older systems fall back to the untyped
                    // overload, and its result type is inferred from the return type. A missing
                    // key makes either call return null, which ends at the throw below.
                    if (OsUtils.isPostTiramisu()) getParcelable(
                        key,
                        DirectoryDetailsFragmentParameters::class.java
                    ) else getParcelable(key)
                } ?: throw IllegalArgumentException("$key from bundle cannot be parse to DirectoryDetailsFragmentParameters")
            }

            override fun parseValue(value: String): DirectoryDetailsFragmentParameters = JsonHelper
                .moshi
                .adapter(DirectoryDetailsFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to DirectoryDetailsFragmentParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: DirectoryDetailsFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override val name: String = "directory_details_fragment_parameters"
        }

    /**
     * For example, if convertToUri returned "abc", the route would be "directory_details/abc".
     */
    override fun generateUri(params: DirectoryDetailsFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
