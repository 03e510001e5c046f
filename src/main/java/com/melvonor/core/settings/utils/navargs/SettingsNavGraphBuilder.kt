package com.melvonor.core.settings.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import com.melvonor.core.settings.presentation.LogoutFragment
import com.melvonor.core.settings.presentation.SettingsFragment

/**
 * Extension function for [NavGraphBuilder] to include a settings feature within the navigation graph.
 *
 * This function adds the Settings destination to the navigation graph, and the Logout destination
 * when a [logoutUri] is provided.
 *
 * @param label The display label for the settings feature.
 * @param defaultValue Default [SettingsFragmentParameters] to be used as fallback if no navigation args are provided.
 * @param logoutUri The route of the logout destination, or null to skip it.
 * @receiver [NavGraphBuilder] to which destinations for the settings feature are added.
 */
fun NavGraphBuilder.settingsFeature(
    label: String,
    defaultValue: SettingsFragmentParameters,
    logoutUri: String? = null
) {
    // The settings destination is always added; the logout destination depends on logoutUri.
    settingsFragment(
        label = label,
        defaultValue = defaultValue
    )
    // With a null logoutUri no logout destination exists, so nothing may navigate to one.
    if(logoutUri != null) {
        logoutFragment(url = logoutUri)
    }
}

/**
 * Extension function for [NavGraphBuilder] to add a dynamic settings fragment.
 *
 * This function adds a navigation destination to the graph specifically for the dynamic settings fragment. It includes
 * an argument that is of type [SettingsFragmentParameters].
 *
 * @param label The display label for the settings feature.
 * @param defaultValue Default [SettingsFragmentParameters] to be used as fallback if no navigation args are provided.
 * @receiver [NavGraphBuilder] to which the settings destination is added.
 */
private fun NavGraphBuilder.settingsFragment(label: String, defaultValue: SettingsFragmentParameters) {
    // The route comes from urlWithArgName so the argument placeholder matches argName, which the
    // navType parses.
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            SettingsFragmentNavigator.urlWithArgName,
            SettingsFragment::class
        ).apply {
            // Assigned through this because the label parameter shadows the builder property.
            this.label = label
            // The argument name must equal the placeholder in the route, or the value in the URI
            // is never passed to parseValue.
            argument(SettingsFragmentNavigator.argName) {
                type = SettingsFragmentNavigator.navType
                // Used when the route carries no argument; being non-nullable, the argument needs
                // this fallback.
                this.defaultValue = defaultValue
            }
        }
    )
}

/**
 * Extension function for [NavGraphBuilder] to add a logout fragment.
 *
 * This function adds a navigation destination to the graph specifically for the logout fragment.
 *
 * @receiver [NavGraphBuilder] to which the logout destination is added.
 */
private fun NavGraphBuilder.logoutFragment(url:String) {
    // The given url is used as the route for LogoutFragment, so it must match the URI that
    // navigation targets.
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            url,
            LogoutFragment::class
        )
    )
}
