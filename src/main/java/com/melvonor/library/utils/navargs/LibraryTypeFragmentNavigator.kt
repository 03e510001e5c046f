/*
 * Mirrors LibraryFragmentNavigator for the library type screen. LibraryTypeFragmentParameters
 * travel inside Bundles as Parcelables and arrive from route strings as lenient Moshi JSON under
 * library_type_args. generateUri appends whatever convertToUri yields to the library_type base
 * route, so that output must be JSON the adapter can read back.
 */
package com.melvonor.library.utils.navargs

import android.os.Bundle

import androidx.navigation.NavType

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object LibraryTypeFragmentNavigator : FeatureNavigator<LibraryTypeFragmentParameters> {

    /**
     * The false argument makes the value non-nullable, so a missing Bundle entry or unparseable
     * JSON throws IllegalArgumentException rather than yielding null.
     */
    override val navType = object : NavType<LibraryTypeFragmentParameters>(false) {
        override fun put(bundle: Bundle, key: String, value: LibraryTypeFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        override fun get(bundle: Bundle, key: String): LibraryTypeFragmentParameters {
            // The typed getParcelable overload is only available on newer Android versions, as
            // checked by OsUtils; earlier versions fall back to the deprecated untyped call.
            return if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, LibraryTypeFragmentParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to LibraryTypeFragmentParameters")
        }

        // lenient lets Moshi accept relaxed JSON, such as unquoted names or single-quoted strings,
        // which strict parsing would reject.
        override fun parseValue(value: String): LibraryTypeFragmentParameters {
            return JsonHelper.moshi
                .adapter(LibraryTypeFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to LibraryTypeFragmentParameters")
        }

        override val name = "library_type_fragment_parameters"
    }
    override val baseRoute = "library_type"
    override val argName = "library_type_args"

    override fun generateUri(params: LibraryTypeFragmentParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }
}
