/*
 * Shows only planning notifications in the notification center and handles what happens when one
 * is opened. The types list holds only PLANNING, and each content method maps a type to a fixed
 * title string, body string or calendar icon. The data string is ignored for content and used only
 * when opening. Any other type makes the content methods throw IllegalArgumentException. When a
 * notification is opened, a click statistic is sent first and then the app navigates to a URI
 * built from that notification's data.
 */
package com.melvonor.melvonor.presentation.fragments

import androidx.navigation.fragment.findNavController

import com.melvonor.core.notificationcenter.presentation.BaseNotificationCenterFragment
import com.melvonor.core.notificationcenter.presentation.model.NotificationCenterTypeUi
import com.melvonor.planning.utils.navargs.PlanningNotificationFragmentNavigator
import com.melvonor.planning.utils.statistic.PlanningNotificationClickStatSender

class NotificationCenterFragment: BaseNotificationCenterFragment() {
    /**
     * The base class receives a cap of 30 notifications through this override.
     */
    override val maxNotification = MAX_COUNT_NOTIFICATIONS
    override val types = listOf(NotificationCenterTypeUi.PLANNING)

    /**
     * The same title string resource is returned for every planning notification, because the data
     * argument is never read.
     */
    override fun getTitleByType(type: NotificationCenterTypeUi, data: String): String {
        return when (type) {
            NotificationCenterTypeUi.PLANNING -> getString(com.melvonor.planning.R.string.planning_update_title)
            else -> throw IllegalArgumentException("$type not found in NotificationCenterFragment#getTitleByType")
        }
    }

    override fun getDescriptionByType(type: NotificationCenterTypeUi, data: String): String {
        return when (type) {
            NotificationCenterTypeUi.PLANNING -> getString(com.melvonor.planning.R.string.planning_update_body)
            else -> throw IllegalArgumentException("$type not found in NotificationCenterFragment#getDescriptionByType")
        }
    }

    override fun getIconByType(type: NotificationCenterTypeUi, data: String): Int {
        return when (type) {
            NotificationCenterTypeUi.PLANNING -> com.melvonor.core.R.drawable.ic_calendar_today
            else -> throw IllegalArgumentException("$type not found in NotificationCenterFragment#getDescriptionByType")
        }
    }

    /**
     * Both arguments are nullable here, and a null or unsupported type falls into the empty
     * branch, so opening it does nothing.
     */
    override fun openByTypeWithData(type: NotificationCenterTypeUi?, data: String?) {
        when (type) {
            NotificationCenterTypeUi.PLANNING -> {
                // The statistic is sent before navigate is called, so the click is recorded even
                // if navigation then throws.
                PlanningNotificationClickStatSender().send()
                // A null data value becomes an empty string through orEmpty before the planning
                // URI is generated.
                findNavController().navigate(PlanningNotificationFragmentNavigator.generateUri(data.orEmpty()))
            }
            else -> { }
        }
    }

    companion object {
        const val MAX_COUNT_NOTIFICATIONS = 30
    }
}
