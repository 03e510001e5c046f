package com.melvonor.planning.utils.statistic

import com.melvonor.core.statistics.StatSender

/**
 * Sends a click stat under PlanningStatConst.clickEdusignClickOnNotificationRegisteredKey, or the given key when it is not blank.
 */
class PlanningEdusignClickOnNotificationRegisteredClickStatSender(key: String? = null) : StatSender.ClickStatSender(PlanningStatConst.clickEdusignClickOnNotificationRegisteredKey(key))
