/*
 * Builds the planning feature's parameters. These are two endpoints on the same base URL, one for
 * the planning and one for the group list, both with the PLANNING cache time of 60000 ms. They
 * also carry the sign-in config, the logo, an unlimited group selection, the default notification
 * window and the private Countly id taken from the Application.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.R
import com.melvonor.melvonor.SciencespoApplication
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.planning.presentation.worker.PlanningWorker
import com.melvonor.planning.utils.navargs.PlanningFragmentParameters
import com.melvonor.planning.utils.navargs.PlanningListFragmentNavigator

class PlanningConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        const val PLANNING_API_URL = "https://api.vendor.example/campus/"
        /**
         * SciencespoApplication.customHeaders compares a request URL with PLANNING_API_URL +
         * PLANNING_PATH to decide whether to send the chosen groups. Changing either constant
         * changes which request gets that header.
         */
        const val PLANNING_PATH = "planning"
        /**
         * The group list is fetched from the same base URL with this longer path.
         */
        const val GROUPS_PATH = "planning/groups"
    }

    /**
     * maxGroupsSelection = Int.MAX_VALUE leaves the group count effectively uncapped. countlyId
     * depends on getInstanceFrom casting the application context, so this getter only works when
     * the app's Application is SciencespoApplication.
     */
    override val navParameters get() = PlanningFragmentParameters(
        remoteConfigObject = RemoteConfigObject(
            url = PLANNING_API_URL,
            path = PLANNING_PATH,
            maxStale = findMaxStaleFromId(ConfigProviderCache.PLANNING)
        ),
        loginConfig = LoginConfigProvider(this).loginConfig,
        image = R.drawable.logo_school,
        remoteGroupsConfigObject = RemoteConfigObject(
            url = PLANNING_API_URL,
            path = GROUPS_PATH,
            maxStale = findMaxStaleFromId(ConfigProviderCache.PLANNING)
        ),
        maxGroupsSelection = Int.MAX_VALUE,
        maxDaysNotification = PlanningWorker.MAX_DAYS_NOTIFICATION_DEFAULT,
        countlyId = SciencespoApplication.getInstanceFrom(this).initStatHelperConfig().privateCountlyAppId,
    )

    /**
     * DashboardFragment does not use this route; it puts these same parameters, with the dashboard
     * flag set, into the planning page's arguments.
     */
    override fun generateUri(): String = PlanningListFragmentNavigator.generateUri(navParameters)
}
