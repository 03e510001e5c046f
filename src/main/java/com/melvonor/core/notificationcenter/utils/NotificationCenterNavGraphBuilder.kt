/*
 * Adds a fragment destination of type F to a navigation graph under the fixed route
 * "notification_center", with the given label.
 */
package com.melvonor.core.notificationcenter.utils

import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder

import com.melvonor.core.notificationcenter.presentation.BaseNotificationCenterFragment

inline fun <reified F : BaseNotificationCenterFragment> NavGraphBuilder.notificationCenterFragment(
        label: String
) {
    // Looks up the FragmentNavigator registered with the graph's navigator provider. Because F is
    // reified, F::class can be used here.
    val navigator = provider[FragmentNavigator::class]
    val builder = FragmentNavigatorDestinationBuilder(navigator, "notification_center", F::class)
    builder.label = label
    destination(builder)
}
