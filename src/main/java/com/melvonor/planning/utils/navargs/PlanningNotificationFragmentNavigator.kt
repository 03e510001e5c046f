/*
 * Supplies the notification destination's route base and argument key to the shared notification
 * navigator class.
 */
package com.melvonor.planning.utils.navargs

import com.melvonor.core.navigation.FeatureNotificationNavigator

internal object PlanningNotificationFragmentNavigator : FeatureNotificationNavigator() {
    override val baseRoute = "planning_notification"
    override val argName = "planning_notification_args"
}
