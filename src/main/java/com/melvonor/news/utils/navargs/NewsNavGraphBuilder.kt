/*
 * Adds a NewsTypeFragment destination to a navigation graph. It is routed at the navigator's
 * urlWithArgName and takes one argument of the navigator's NewsFragmentParameters type.
 */
package com.melvonor.news.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.news.presentation.NewsTypeFragment

fun NavGraphBuilder.newsFragment(
    label: String,
    navigator: CustomNewsFragmentNavigator
) {
    fragment<NewsTypeFragment>(navigator.urlWithArgName) {
        this.label = label
        argument(navigator.argName) { type = navigator.navType }
    }
}
