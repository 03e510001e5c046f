/*
 * Lets navigation carry LibraryFragmentParameters as a route argument named library_args. The
 * navType keeps values in a Bundle as Parcelables and rebuilds them from route text with lenient
 * Moshi. generateUri appends the parameters' URI-encoded JSON to the library base route, so
 * parseValue undoes convertToUri.
 */
package com.melvonor.library.utils.navargs

import android.os.Bundle

import androidx.navigation.NavType

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object LibraryFragmentNavigator : FeatureNavigator<LibraryFragmentParameters> {

    /**
     * The false argument marks the value non-nullable, so get and parseValue throw
     * IllegalArgumentException instead of returning null.
     */
    override val navType = object : NavType<LibraryFragmentParameters>(false) {
        override fun put(bundle: Bundle, key: String, value: LibraryFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        override fun get(bundle: Bundle, key: String): LibraryFragmentParameters {
            // The typed getParcelable overload exists only on newer Android releases, as checked
            // through OsUtils; older ones use the deprecated untyped call, and a missing entry
            // throws in both branches.
            return if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, LibraryFragmentParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to LibraryFragmentParameters")
        }

        override fun parseValue(value: String): LibraryFragmentParameters {
            return JsonHelper.moshi
                .adapter(LibraryFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to LibraryFragmentParameters")
        }

        override val name = "library_fragment_parameters"
    }
    override val baseRoute = "library"
    override val argName = "library_args"

    override fun generateUri(params: LibraryFragmentParameters): String {
        return "$baseRoute/${params.convertToUri()}"
    }
}
