/*
 * Registers the map feature's two fragment destinations in a navigation graph, and
 * appschomapFeature adds both under the same label. Each destination takes its route from its
 * navigator's urlWithArgName. Each declares one argument named by that navigator's argName, typed
 * with its custom navType, so Bundle values and route text are converted by that type.
 */
package com.melvonor.appschomap.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get
import com.melvonor.appschomap.presentation.MelvonorMapFragment
import com.melvonor.appschomap.presentation.MelvonorMapPictureFragment

fun NavGraphBuilder.appschomapFeature(label: String) {
    appschomapFragment(label)
    appschomapPictureFragment(label)
}

fun NavGraphBuilder.appschomapFragment(label: String) {
    destination(
        FragmentNavigatorDestinationBuilder(
            provider[FragmentNavigator::class],
            MelvonorMapFragmentNavigator.urlWithArgName,
            MelvonorMapFragment::class
        ).apply {
            this.label = label
            // Navigation passes this argument name as the key that navType's put and get use in
            // the Bundle.
            argument(MelvonorMapFragmentNavigator.argName) { type = MelvonorMapFragmentNavigator.navType }
        }
    )
}

fun NavGraphBuilder.appschomapPictureFragment(label: String) {
    destination(
        FragmentNavigatorDestinationBuilder(
            provider[FragmentNavigator::class],
            MelvonorMapPictureFragmentNavigator.urlWithArgName,
            MelvonorMapPictureFragment::class
        ).apply {
            this.label = label
            argument(MelvonorMapPictureFragmentNavigator.argName) { type = MelvonorMapPictureFragmentNavigator.navType }
        }
    )
}
