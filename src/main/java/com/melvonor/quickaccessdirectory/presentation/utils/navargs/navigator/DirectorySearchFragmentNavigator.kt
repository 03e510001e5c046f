/*
 * Registers DirectorySearchFragmentParameters as a Navigation argument type. The value is stored
 * in and read from the Bundle as a Parcelable, or decoded from JSON text through JsonHelper's
 * Moshi instance. generateUri prefixes the parameters' convertToUri result with
 * "search_directory/".
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.DirectorySearchFragmentParameters

internal object DirectorySearchFragmentNavigator :
    FeatureNavigator<DirectorySearchFragmentParameters> {
    override val baseRoute: String = "search_directory"
    override val argName: String = "search_directory_args"
    override val navType: NavType<DirectorySearchFragmentParameters> =
        object : NavType<DirectorySearchFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): DirectorySearchFragmentParameters {
                return bundle.run {
                    if (OsUtils.isPostTiramisu()) getParcelable(
                        key,
                        DirectorySearchFragmentParameters::class.java
                    ) else getParcelable(key)
                } ?: throw IllegalArgumentException("$key from bundle cannot be parse to SearchDirectoryActivityParameters")
            }

            // In lenient mode Moshi also accepts loosely formed JSON, such as single-quoted
            // strings or unquoted names. A literal null decodes to null and is turned into the
            // exception below.
            override fun parseValue(value: String): DirectorySearchFragmentParameters = JsonHelper
                .moshi
                .adapter(DirectorySearchFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to SearchDirectoryActivityParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: DirectorySearchFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override val name: String = "search_directory_activity_parameters"
        }

    override fun generateUri(params: DirectorySearchFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
