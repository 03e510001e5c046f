package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickEdusignErrordKey, or the given key when it is not blank.
 */
class PlanningEdusignErrorClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickEdusignErrordKey(key))
