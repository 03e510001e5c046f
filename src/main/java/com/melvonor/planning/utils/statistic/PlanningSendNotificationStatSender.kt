package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.sendPlanningNotificationKey, or the given key when it is not blank.
 */
class PlanningSendNotificationStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.sendPlanningNotificationKey(key))
