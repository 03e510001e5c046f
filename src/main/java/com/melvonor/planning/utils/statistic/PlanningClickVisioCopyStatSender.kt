package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickOnPlanningVisioCopyKey, or the given key when it is not blank.
 */
class PlanningClickVisioCopyStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickOnPlanningVisioCopyKey(key))
