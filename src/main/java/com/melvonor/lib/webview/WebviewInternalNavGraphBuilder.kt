/*
 * Registers WebViewFragment in a navigation graph under the navigator's route, with its argument
 * typed by the navigator's navType.
 */
package com.melvonor.lib.webview

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

fun NavGraphBuilder.internalWebviewFragment() {
    fragment<WebViewFragment>(WebviewInternalFragmentNavigator.urlWithArgName) {
        argument(WebviewInternalFragmentNavigator.argName) {
            type = WebviewInternalFragmentNavigator.navType
        }
    }
}
