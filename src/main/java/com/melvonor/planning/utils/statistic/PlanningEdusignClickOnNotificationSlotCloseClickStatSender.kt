package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickEdusignClickOnNotificationSlotCloseKey, or the given key when it is not blank.
 */
class PlanningEdusignClickOnNotificationSlotCloseClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickEdusignClickOnNotificationSlotCloseKey(key))
