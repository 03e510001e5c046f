/*
 * Registers the crous feature's two destinations in a navigation graph: a CrousFragment and a
 * CrousMenuActivity. Each sits under its navigator's route pattern with one argument typed by that
 * navigator's NavType, and both share the caller's label.
 */
package com.melvonor.crous.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import androidx.navigation.fragment.fragment
import com.melvonor.crous.presentation.CrousFragment
import com.melvonor.crous.presentation.CrousMenuActivity

fun NavGraphBuilder.crousFeature(label: String) {
    crousFragment(label)
    crousMenuActivity(label)
}

private fun NavGraphBuilder.crousFragment(label: String) {
    fragment<CrousFragment>(CrousFragmentNavigator.urlWithArgName) {
        this.label = label
        // The argument is declared under argName, which the library then passes as the Bundle key
        // to the NavType's put and get.
        argument(CrousFragmentNavigator.argName) { type = CrousFragmentNavigator.navType }
    }
}

private fun NavGraphBuilder.crousMenuActivity(label: String) {
    activity(CrousMenuActivityNavigator.urlWithArgName) {
        activityClass = CrousMenuActivity::class
        this.label = label
        argument(CrousMenuActivityNavigator.argName) { type = CrousMenuActivityNavigator.navType }
    }
}
