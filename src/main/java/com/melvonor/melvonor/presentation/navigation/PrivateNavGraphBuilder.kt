/*
 * Builds the graph that starts on the dashboard and also holds planning and the notification
 * center next to the shared feature destinations. Calling build assigns a new graph to
 * navController.graph, which replaces any graph set before. Each destination gets a label read
 * from string resources through the given context. Several destinations also get default
 * navigation parameters from config providers. Those providers are created and read during build,
 * so the defaults are fixed when the graph is built.
 */
package com.melvonor.melvonor.presentation.navigation

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment

import com.melvonor.melvonor.configprovider.implementations.CguConfigProvider
import com.melvonor.melvonor.configprovider.implementations.DashboardConfigProvider
import com.melvonor.melvonor.configprovider.implementations.KnowledgebaseConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.OtherServicesConfigProvider
import com.melvonor.melvonor.configprovider.implementations.PlanningConfigProvider
import com.melvonor.melvonor.configprovider.implementations.SettingsConfigProvider
import com.melvonor.melvonor.presentation.fragments.DashboardFragment
import com.melvonor.melvonor.presentation.fragments.NotificationCenterFragment
import com.melvonor.appschomap.utils.navargs.appschomapFeature
import com.melvonor.core.R
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.settings.utils.navargs.settingsFeature
import com.melvonor.crous.utils.navargs.crousFeature
import com.melvonor.dashboard.utils.navargs.DashboardFragmentNavigator
import com.melvonor.feature.cgu.utils.navargs.cguFragment
import com.melvonor.knowledgebase.utils.navargs.knowledgebaseFeature
import com.melvonor.lib.webview.internalWebviewFragment
import com.melvonor.library.utils.navargs.libraryFragment
import com.melvonor.login.utils.navargs.loginFeature
import com.melvonor.messaging.presentation.utils.navargs.messagingFeature
import com.melvonor.otherservices.utils.navargs.otherServicesFragment
import com.melvonor.planning.utils.navargs.planningFeature
import com.melvonor.press.utils.navargs.pressFragment
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.quickaccessDirectoryFeature
import com.melvonor.social.utils.navargs.socialFragment
import com.melvonor.renlevex.utils.navargs.renlevexFragment
import com.melvonor.webview.utils.navargs.webviewsFragment

object PrivateNavGraphBuilder : ActivityNavGraphBuilder {

    /**
     * The start route is the same value used as the dashboard fragment's route below. If you
     * change one of them, you must also change the other, or the start destination will not match
     * any registered route.
     */
    override fun getStartDestination(context: Context): String {
        return DashboardFragmentNavigator.urlWithArgName
    }

    /**
     * Config providers are created again on every call, so calling build again picks up current
     * config values.
     */
    override fun build(context: Context, navController: NavController) {
        navController.graph =
            navController.createGraph(startDestination = getStartDestination(context)) {
                fragment<DashboardFragment>(
                    route = DashboardFragmentNavigator.urlWithArgName,
                ) {
                    label = context.getString(R.string.dashboard_label)
                    // This argument has a default value, so navigating to the dashboard route
                    // without supplying it still passes the provider's parameters.
                    argument(
                        DashboardFragmentNavigator.argName,
                    ) {
                        // The default value assigned next must be something this navType can hold.
                        type = DashboardFragmentNavigator.navType
                        defaultValue = DashboardConfigProvider(context).navParameters
                    }
                }
                // Planning is registered only in this graph, and the notification center navigates
                // into it through the planning URI.
                planningFeature(
                    context.getString(com.melvonor.planning.R.string.planning_label),
                    PlanningConfigProvider(context).navParameters,
                )
                knowledgebaseFeature(
                    label = context.getString(R.string.knowledgebase_label),
                    defaultValue = KnowledgebaseConfigProvider(context).navParameters,
                )
                // This route is the literal string "notification_center", so any navigation to it
                // must use exactly that text.
                fragment<NotificationCenterFragment>("notification_center") {
                    label = context.getString(R.string.notification_center_label)
                }
                otherServicesFragment(
                    label = context.getString(R.string.other_services_label),
                    defaultValue = OtherServicesConfigProvider(context).navParameters,
                )
                // In this graph, only declining the terms is redirected to login. The accept
                // behaviour keeps whatever baseNavParameters holds.
                cguFragment(
                    label = context.getString(com.melvonor.feature.cgu.R.string.cgu_key),
                    defaultValue = CguConfigProvider(context).run {
                        // copy keeps every base parameter and overrides only the decline flag and
                        // the logout target. For the logout target it uses the login URI.
                        baseNavParameters.copy(
                            goToLoginOnRefuse = true,
                            logoutActionDestinationRoute = LoginConfigProvider(this).generateUri(),
                        )
                    },
                )
                // These features are given only a label, and no config-provided default value is
                // passed from here.
                appschomapFeature(context.getString(R.string.map_label))
                crousFeature(context.getString(R.string.crous_label))
                libraryFragment(context.getString(R.string.library_label))
                loginFeature(context.getString(R.string.login_label))
                messagingFeature(context.getString(R.string.messaging_label))
                pressFragment(context.getString(R.string.press_label))
                // The settings logout target is passed as the literal route "logout".
                settingsFeature(
                    label = context.getString(R.string.settings_label),
                    defaultValue = SettingsConfigProvider(context).navParameters,
                    logoutUri = "logout",
                )
                socialFragment(context.getString(R.string.social_label))
                renlevexFragment(context.getString(R.string.visiomove_label))
                webviewsFragment(context.getString(R.string.webview_label))
                quickaccessDirectoryFeature(context.getString(R.string.contact_label))
                // This destination is registered without a label argument.
                internalWebviewFragment()
            }
    }
}
