/*
 * Registers the planning feature's five fragment destinations in a Navigation graph. Each
 * destination takes its route and argument key from its own navigator object. planningFeature is
 * the only public entry point and calls one private builder per destination. The shared label goes
 * to every destination except detail. The shared default parameters go only to the list and
 * calendar destinations.
 */
package com.melvonor.planning.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment

import com.melvonor.planning.presentation.PlanningCalendarFragment
import com.melvonor.planning.presentation.PlanningDetailFragment
import com.melvonor.planning.presentation.PlanningListFragment
import com.melvonor.planning.presentation.PlanningNotificationFragment
import com.melvonor.planning.presentation.PlanningScanFragment


fun NavGraphBuilder.planningFeature(label: String, defaultValue: PlanningFragmentParameters) {
    planningListFragment(label, defaultValue)
    planningCalendarFragment(label, defaultValue)
    planningDetailFragment()
    planningNotificationFragment(label)
    planningEdusignScanFragment(label)
}

private fun NavGraphBuilder.planningListFragment(label: String, defaultValue: PlanningFragmentParameters) {
    fragment<PlanningListFragment>(
        route = PlanningListFragmentNavigator.urlWithArgName
    ) {
        this.label = label
        argument(PlanningListFragmentNavigator.argName) {
            type = PlanningListFragmentNavigator.navType
            // The default lets a navigation to the list route without an argument still produce a
            // parameters object, so the fragment never sees a missing value.
            this.defaultValue = defaultValue
        }
    }
}

private fun NavGraphBuilder.planningCalendarFragment(label: String, defaultValue: PlanningFragmentParameters) {
    fragment<PlanningCalendarFragment>(
        route = PlanningCalendarFragmentNavigator.urlWithArgName
    ) {
        this.label = label
        argument(PlanningCalendarFragmentNavigator.argName) {
            type = PlanningCalendarFragmentNavigator.navType
            // Calendar gets the same default object as the list, so both open with identical
            // parameters when none are passed.
            this.defaultValue = defaultValue
        }
    }
}

/**
 * Detail sets neither a label nor a default, so every navigation to it must supply the argument
 * itself.
 */
private fun NavGraphBuilder.planningDetailFragment() {
    fragment<PlanningDetailFragment>(
        route = PlanningDetailFragmentNavigator.urlWithArgName
    ) {
        argument(PlanningDetailFragmentNavigator.argName) {
            type = PlanningDetailFragmentNavigator.navType
        }
    }
}

private fun NavGraphBuilder.planningNotificationFragment(label: String) {
    fragment<PlanningNotificationFragment>(
        route = PlanningNotificationFragmentNavigator.urlWithArgName
    ) {
        this.label = label
        argument(PlanningNotificationFragmentNavigator.argName) {
            // This argument uses the built-in string type rather than a navigator-supplied
            // navType, so it stays as raw text.
            type = NavType.StringType
        }
    }
}

private fun NavGraphBuilder.planningEdusignScanFragment(label: String) {
    fragment<PlanningScanFragment>(
        route  = PlanningScanFragmentNavigator.urlWithArgName
    ) {
        this.label = label
        argument(PlanningScanFragmentNavigator.argName) {
            // No default is given, so the scan parameters must always be passed explicitly.
            type = PlanningScanFragmentNavigator.navType
        }
    }
}
