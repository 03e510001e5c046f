/*
 * Carries WebviewInternalFragmentParameters as a non-nullable navigation argument. generateUri
 * builds a route from baseRoute plus the parameters' URI-escaped JSON, and parseValue turns that
 * JSON back into an object with Moshi. put and get move the object through a Bundle as a
 * Parcelable.
 */
package com.melvonor.lib.webview

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object WebviewInternalFragmentNavigator : FeatureNavigator<WebviewInternalFragmentParameters> {

    override val baseRoute = "webview_internal"
    override val argName = "webview_internal_args"
    override val navType = object : NavType<WebviewInternalFragmentParameters>(isNullableAllowed = false) {
        override val name = "webview_internal_fragment_parameters"

        override fun put(bundle: Bundle, key: String, value: WebviewInternalFragmentParameters) {
            bundle.putParcelable(key, value)
        }

        override fun get(bundle: Bundle, key: String): WebviewInternalFragmentParameters {
            // Chooses the class-typed getParcelable overload when OsUtils.isPostTiramisu() holds,
            // and otherwise the older untyped call.
            val params = if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(key, WebviewInternalFragmentParameters::class.java)
            } else {
                bundle.getParcelable(key)
            }

            // A missing key or a value of another type yields null here, which requireNotNull
            // turns into an IllegalArgumentException.
            requireNotNull(params) { "$key from bundle cannot be parse to WebviewFragmentParameters" }
            return params
        }

        override fun parseValue(value: String): WebviewInternalFragmentParameters {
            // Parses leniently. A JSON null result is rejected because the NavType disallows null
            // values.
            return JsonHelper.moshi.adapter(WebviewInternalFragmentParameters::class.java).lenient().fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to WebviewFragmentParameters")
        }
    }

    override fun generateUri(params: WebviewInternalFragmentParameters) = "$baseRoute/${params.convertToUri()}"
}
