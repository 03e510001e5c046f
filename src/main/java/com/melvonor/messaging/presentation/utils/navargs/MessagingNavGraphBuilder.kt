/*
 * Registers both messaging destinations in a navigation graph under one shared label. Each
 * destination is bound to its navigator's route pattern and custom argument type, so its
 * parameters can be read from a Bundle or from a route string.
 */
package com.melvonor.messaging.presentation.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.messaging.presentation.MessagingDetailsFragment
import com.melvonor.messaging.presentation.MessagingFragment

internal fun NavGraphBuilder.messagingFeature(label: String) {
    messagingFragment(label)
    messagingDetailsFragment(label)
}

private fun NavGraphBuilder.messagingFragment(label: String) {
    fragment<MessagingFragment>(MessagingFragmentNavigator.urlWithArgName) {
        this.label = label
        // Declaring the argument with the custom NavType makes Navigation use that type's get, put
        // and parseValue for this argument.
        argument(MessagingFragmentNavigator.argName) {
            type = MessagingFragmentNavigator.navType
        }
    }
}

private fun NavGraphBuilder.messagingDetailsFragment(label: String) {
    fragment<MessagingDetailsFragment>(MessagingDetailsFragmentNavigator.urlWithArgName) {
        this.label = label
        argument(MessagingDetailsFragmentNavigator.argName) {
            type = MessagingDetailsFragmentNavigator.navType
        }
    }
}
