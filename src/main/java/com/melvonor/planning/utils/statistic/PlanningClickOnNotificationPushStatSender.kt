package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickOnPlanningNotificationPushKey, or the given key when it is not blank.
 */
class PlanningClickOnNotificationPushStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickOnPlanningNotificationPushKey(key))
