/*
 * Declares a click stat sender whose event key is the caller's key, or the messaging dashboard
 * default when none is given.
 */
package com.melvonor.messaging.presentation.utils.statistic

import com.melvonor.core.statistics.StatSender

class MessagingDashboardClickStatSender(key: String? = null) :
    StatSender.ClickStatSender(MessagingStatConst.clickOnMessagingDashboardKey(key))
