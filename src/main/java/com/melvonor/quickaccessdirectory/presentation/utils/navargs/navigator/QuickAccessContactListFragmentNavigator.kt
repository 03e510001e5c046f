/*
 * Makes QuickAccessContactListFragmentParameters usable as a Navigation argument. The value is
 * carried in the Bundle as a Parcelable, read back with a version-dependent getParcelable
 * overload, or parsed from lenient JSON through JsonHelper's Moshi. generateUri forms the route
 * from baseRoute and convertToUri.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters.QuickAccessContactListFragmentParameters

internal object QuickAccessContactListFragmentNavigator :
    FeatureNavigator<QuickAccessContactListFragmentParameters> {
    override val baseRoute: String = "quickaccess_contact_list"
    override val argName: String = "quickaccess_contact_list_args"

    override val navType: NavType<QuickAccessContactListFragmentParameters> =
        object : NavType<QuickAccessContactListFragmentParameters>(false) {
            override fun get(bundle: Bundle, key: String): QuickAccessContactListFragmentParameters {
                return bundle.run {
                    if (OsUtils.isPostTiramisu()) getParcelable(
                        key,
                        QuickAccessContactListFragmentParameters::class.java
                    ) else getParcelable(key)
                } ?: throw IllegalArgumentException("$key from bundle cannot be parse to QuickAccessContactListFragmentParameters")
            }

            // Lenient parsing lets Moshi accept JSON that is not strictly valid. A result of null,
            // as from the text "null", becomes IllegalArgumentException.
            override fun parseValue(value: String): QuickAccessContactListFragmentParameters =
                JsonHelper
                    .moshi
                    .adapter(QuickAccessContactListFragmentParameters::class.java)
                    .lenient()
                    .fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to QuickAccessContactListFragmentParameters")

            override fun put(
                bundle: Bundle,
                key: String,
                value: QuickAccessContactListFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override val name: String = "quickaccess_contact_list_fragment_parameters"
        }

    /**
     * For example, if convertToUri yields "y", the route is "quickaccess_contact_list/y".
     */
    override fun generateUri(params: QuickAccessContactListFragmentParameters): String =
        "$baseRoute/${params.convertToUri()}"
}
