package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickEdusignClickOnNotificationKey, or the given key when it is not blank.
 */
class PlanningEdusignClickOnNotificationClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickEdusignClickOnNotificationKey(key))
