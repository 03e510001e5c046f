/*
 * Registers the login fragment in a navigation graph under the navigator's route pattern, with the
 * given screen label and one argument of the navigator's custom type.
 */
package com.melvonor.login.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import com.melvonor.login.presentation.LoginFragment
import com.melvonor.login.presentation.utils.navargs.LoginFragmentNavigator

fun NavGraphBuilder.loginFeature(label: String) {
    loginFragment(label)
}

fun NavGraphBuilder.loginFragment(label: String) {
    fragment<LoginFragment>(LoginFragmentNavigator.urlWithArgName) {
        this.label = label
        argument(LoginFragmentNavigator.argName) {
            type = LoginFragmentNavigator.navType
        }
    }
}
