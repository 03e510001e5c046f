package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickOnPlanningNotificationKey, or the given key when it is not blank.
 */
class PlanningNotificationClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickOnPlanningNotificationKey(key))
