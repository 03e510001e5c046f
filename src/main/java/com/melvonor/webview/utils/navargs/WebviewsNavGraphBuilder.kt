/*
 * Registers WebViewsFragment in a navigation graph under the navigator's route with its argument,
 * labelled as given, and binds that argument to the custom NavType.
 */
package com.melvonor.webview.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import com.melvonor.webview.presentation.WebViewsFragment

fun NavGraphBuilder.webviewsFragment(label: String) {
    this.fragment<WebViewsFragment>(WebviewsFragmentNavigator.urlWithArgName) {
        this.label = label
        this.argument(name = WebviewsFragmentNavigator.argName) {
            this.type = WebviewsFragmentNavigator.navType
        }
    }
}
