/*
 * Registers SocialFragment in a navigation graph, using the route and the typed argument that
 * SocialFragmentNavigator defines.
 */
package com.melvonor.social.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.social.presentation.SocialFragment

fun NavGraphBuilder.socialFragment(label: String) {
    fragment<SocialFragment>(route = SocialFragmentNavigator.urlWithArgName) {
        this.label = label

        // The custom NavType turns the route segment back into parameters.
        argument(SocialFragmentNavigator.argName) {
            type = SocialFragmentNavigator.navType
        }
    }
}
