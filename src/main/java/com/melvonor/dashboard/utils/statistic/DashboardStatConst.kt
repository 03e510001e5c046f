/*
 * Gives the dashboard bottom-navigation click key, preferring the caller's origin.
 */
package com.melvonor.dashboard.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank

object DashboardStatConst {
    /**
     * The fixed key is used whenever takeIfNotNullOrBlank returns null.
     */
    fun clickOnBottomNavigationViewDashboardKey(origin: String? = null) =
        origin.takeIfNotNullOrBlank() ?: "private_bottom_dashboard"
}
