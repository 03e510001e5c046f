package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickOnPlanningLmsKey, or the given key when it is not blank.
 */
class PlanningClickLmsStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickOnPlanningLmsKey(key))
