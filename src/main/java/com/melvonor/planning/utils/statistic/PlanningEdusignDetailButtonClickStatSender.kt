package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickEdusignDetailButtonKey, or the given key when it is not blank.
 */
class PlanningEdusignDetailButtonClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickEdusignDetailButtonKey(key))
