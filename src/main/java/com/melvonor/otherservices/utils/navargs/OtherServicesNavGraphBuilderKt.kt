package com.melvonor.otherservices.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.otherservices.presentation.OtherServicesFragment

/**
 * Helper method that adds [OtherServicesFragment] to graph.
 *
 * @param label Display title for [OtherServicesFragment]
 * @param defaultValue The [OtherServicesFragmentParameters] used to set up [OtherServicesFragment]
 */
fun NavGraphBuilder.otherServicesFragment(
    label: String,
    defaultValue: OtherServicesFragmentParameters
) {
    // The route carries the argument placeholder, so a generated URI fills it with the encoded
    // parameters.
    fragment<OtherServicesFragment>(
        route = OtherServicesNavigator.urlWithArgName
    ) {
        this.label = label

        // The default lets the destination open when no argument is supplied in the route.
        argument(OtherServicesNavigator.argName) {
            type = OtherServicesNavigator.navType
            this.defaultValue = defaultValue
        }
    }
}
