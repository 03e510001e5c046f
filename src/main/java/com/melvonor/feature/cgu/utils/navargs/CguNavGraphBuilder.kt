/*
 * Registers CguFragment in a navigation graph as a dialog destination. Its route and deep-link
 * pattern are both CguFragmentNavigator.urlWithArgName, and it takes one argument typed by
 * CguFragmentNavigator.navType.
 */
package com.melvonor.feature.cgu.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import androidx.navigation.get
import androidx.navigation.navDeepLink
import com.melvonor.feature.cgu.presentation.CguFragment

fun NavGraphBuilder.cguFragment(label: String, defaultValue: CguFragmentParameters) {
    val cguFragmentDestinationBuilder = DialogFragmentNavigatorDestinationBuilder(
        provider[DialogFragmentNavigator::class],
        CguFragmentNavigator.urlWithArgName,
        CguFragment::class
    ).apply {
        this.label = label
        argument(
            name = CguFragmentNavigator.argName,
            argumentBuilder = {
                type = CguFragmentNavigator.navType
                this.defaultValue = defaultValue
            }
        )
        // Lets a deep link URI that matches the same pattern open this dialog.
        navDeepLink {
            uriPattern = CguFragmentNavigator.urlWithArgName
        }
    }
    destination(cguFragmentDestinationBuilder)
}
