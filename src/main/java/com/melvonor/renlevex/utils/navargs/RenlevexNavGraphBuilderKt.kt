/*
 * Adds the renlevex fragment destination to a navigation graph at the navigator's route, with the
 * given label and one argument. That argument's type is the navigator's custom NavType, so route
 * values are decoded by its parseValue.
 */
package com.melvonor.renlevex.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import com.melvonor.renlevex.presentation.RenlevexFragment

fun NavGraphBuilder.renlevexFragment(label: String) {
    destination(
        FragmentNavigatorDestinationBuilder(
            provider[FragmentNavigator::class],
            RenlevexFragmentNavigator.urlWithArgName,
            RenlevexFragment::class
        ).apply {
            this.label = label
            argument(
                RenlevexFragmentNavigator.argName
            ) {
                type = RenlevexFragmentNavigator.navType
            }
        }
    )
}
