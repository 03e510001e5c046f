/*
 * Defines the login screen's navigation destination: a base route, an argument name, a NavType
 * that stores LoginFragmentParameters in a Bundle as a Parcelable and parses them from JSON text,
 * and a route built from those parameters.
 */
package com.melvonor.login.presentation.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.login.utils.navargs.LoginFragmentParameters

object LoginFragmentNavigator : FeatureNavigator<LoginFragmentParameters> {
    override val baseRoute: String = "login"

    override val argName: String = "login_args"

    override val navType: NavType<LoginFragmentParameters> =
        object : NavType<LoginFragmentParameters>(false) {
            override fun get(
                bundle: Bundle,
                key: String,
            ): LoginFragmentParameters = if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(
                    key,
                    LoginFragmentParameters::class.java,
                )
            } else {
                bundle.getParcelable(key)
            } ?: throw IllegalArgumentException("$key from bundle cannot be parse to LoginFragmentParameters")

            override val name: String = "login_fragment_parameters"

            // Route text is decoded with the shared Moshi instance in lenient mode. JSON that
            // decodes to null throws.
            override fun parseValue(value: String): LoginFragmentParameters = JsonHelper.moshi.adapter(LoginFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to LoginFragmentParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: LoginFragmentParameters,
            ) {
                bundle.putParcelable(key, value)
            }
        }

    /**
     * The route is baseRoute, a slash, then the parameters' own URI text, so it always starts with
     * "login/".
     */
    override fun generateUri(params: LoginFragmentParameters): String = "$baseRoute/${params.convertToUri()}"
}
