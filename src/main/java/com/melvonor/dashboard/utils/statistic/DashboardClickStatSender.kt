/*
 * Passes ClickStatSender a key from DashboardStatConst, built from the optional origin.
 */
package com.melvonor.dashboard.utils.statistic

import com.melvonor.core.statistics.StatSender

class DashboardClickStatSender(origin: String? = null) :
    StatSender.ClickStatSender(
        DashboardStatConst.clickOnBottomNavigationViewDashboardKey(
            origin
        )
    )
