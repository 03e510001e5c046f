package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickEdusignSuccessfulldKey, or the given key when it is not blank.
 */
class PlanningEdusignSuccessfullClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickEdusignSuccessfulldKey(key))
