package com.melvonor.dashboard.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.dashboard.presentation.BaseDashboardFragment

/**
 * Registers fragment F at the dashboard navigator's route with the given label and one argument of
 * its nav type, defaulting to defaultValue; reified F lets fragment<F> name the class.
 */
inline fun <reified F : BaseDashboardFragment> NavGraphBuilder.dashboardFragment(
    label: String,
    defaultValue: DashboardFragmentParameters
) {
    fragment<F>(
        route = DashboardFragmentNavigator.urlWithArgName
    ) {
        this.label = label
        argument(DashboardFragmentNavigator.argName) {
            type = DashboardFragmentNavigator.navType
            this.defaultValue = defaultValue
        }
    }
}
