package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickOnPlanningVisioKey, or the given key when it is not blank.
 */
class PlanningClickVisioStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickOnPlanningVisioKey(key))
