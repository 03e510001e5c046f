/*
 * Builds a smaller graph that starts at the knowledge base and leaves out the dashboard, planning,
 * notification center, crous and library destinations. As in the other builder, build replaces
 * navController.graph. Labels come from string resources, and some defaults come from config
 * providers read at build time. The terms destination is configured so that both accepting and
 * declining lead to the login URI.
 */
package com.melvonor.melvonor.presentation.navigation

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.createGraph

import com.melvonor.melvonor.configprovider.implementations.CguConfigProvider
import com.melvonor.melvonor.configprovider.implementations.KnowledgebaseConfigProvider
import com.melvonor.melvonor.configprovider.implementations.LoginConfigProvider
import com.melvonor.melvonor.configprovider.implementations.OtherServicesConfigProvider
import com.melvonor.melvonor.configprovider.implementations.SettingsConfigProvider
import com.melvonor.appschomap.utils.navargs.appschomapFeature
import com.melvonor.core.R
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.settings.utils.navargs.settingsFeature
import com.melvonor.feature.cgu.utils.navargs.cguFragment
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.knowledgebaseFeature
import com.melvonor.lib.webview.internalWebviewFragment
import com.melvonor.login.utils.navargs.loginFeature
import com.melvonor.messaging.presentation.utils.navargs.messagingFeature
import com.melvonor.otherservices.utils.navargs.otherServicesFragment
import com.melvonor.press.utils.navargs.pressFragment
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.quickaccessDirectoryFeature
import com.melvonor.social.utils.navargs.socialFragment
import com.melvonor.renlevex.utils.navargs.renlevexFragment
import com.melvonor.webview.utils.navargs.webviewsFragment

object PublicNavGraphBuilder : ActivityNavGraphBuilder {

    /**
     * build uses this route as the graph's start destination. If you change it, a destination with
     * the new route must be registered in build.
     */
    override fun getStartDestination(context: Context): String {
        return KnowledgebaseFragmentNavigator.urlWithArgName
    }

    /**
     * Must keep login and terms destinations, since the terms accept and decline targets below
     * point at the login URI inside this same graph.
     */
    override fun build(context: Context, navController: NavController) {
        navController.graph =
            navController.createGraph(startDestination = getStartDestination(context)) {
                // Its default parameters come from KnowledgebaseConfigProvider, read when build
                // runs.
                knowledgebaseFeature(
                    label = context.getString(R.string.knowledgebase_label),
                    defaultValue = KnowledgebaseConfigProvider(context).navParameters,
                )
                otherServicesFragment(
                    label = context.getString(R.string.other_services_label),
                    defaultValue = OtherServicesConfigProvider(context).navParameters,
                )
                // The sign-in tab opens the terms by destination id, so with these arguments:
                // accepting and declining both lead to login.
                cguFragment(
                    label = context.getString(com.melvonor.feature.cgu.R.string.cgu_key),
                    defaultValue = CguConfigProvider(context).run {
                        // Two separate LoginConfigProvider instances are created here, one for
                        // each route. Both get this CguConfigProvider as their argument, so both
                        // routes are generated the same way.
                        baseNavParameters.copy(
                            goToLoginOnRefuse = true,
                            logoutActionDestinationRoute = LoginConfigProvider(this).generateUri(),
                            goToLoginOnAccept = true,
                            loginFragmentDestinationRoute = LoginConfigProvider(this).generateUri(),
                        )
                    },
                )
                loginFeature(context.getString(R.string.login_label))
                // These destinations receive only a label, with no config-provided default value.
                appschomapFeature(context.getString(R.string.map_label))
                messagingFeature(context.getString(R.string.messaging_label))
                pressFragment(context.getString(R.string.press_label))
                // The settings defaults come from SettingsConfigProvider, and logout points at the
                // literal route "logout", the same as in the other graph.
                settingsFeature(
                    label = context.getString(R.string.settings_label),
                    defaultValue = SettingsConfigProvider(context).navParameters,
                    logoutUri = "logout",
                )
                socialFragment(context.getString(R.string.social_label))
                renlevexFragment(context.getString(R.string.visiomove_label))
                webviewsFragment(context.getString(R.string.webview_label))
                quickaccessDirectoryFeature(context.getString(R.string.contact_label))
                // This destination is registered without a label argument, the same as in the
                // other graph.
                internalWebviewFragment()
            }
    }
}
