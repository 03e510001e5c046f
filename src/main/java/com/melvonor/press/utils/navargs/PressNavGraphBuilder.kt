/*
 * Registers PressFragment in a navigation graph under the navigator's route, with one argument
 * typed by the navigator's NavType.
 */
package com.melvonor.press.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import com.melvonor.press.presentation.PressFragment

fun androidx.navigation.NavGraphBuilder.pressFragment(label: String) {
	val route = PressFragmentNavigator.urlWithArgName
	fragment<PressFragment>(route) {
		this.label = label
		argument("${PressFragmentNavigator.argName}") {
			type = PressFragmentNavigator.navType
		}
	}
}
