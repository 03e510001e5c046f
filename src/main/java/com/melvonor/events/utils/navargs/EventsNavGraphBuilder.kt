/*
 * Registers EventsTypeFragment under the navigator's route with the given label, typing its
 * argument with the navigator's NavType.
 */
package com.melvonor.events.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.events.presentation.EventsTypeFragment

fun NavGraphBuilder.newsFragment(
    label: String,
    navigator: CustomEventsFragmentNavigator,
) {
    fragment<EventsTypeFragment>(navigator.urlWithArgName) {
        this.label = label
        argument(navigator.argName) {
            type = navigator.navType
        }
    }
}
