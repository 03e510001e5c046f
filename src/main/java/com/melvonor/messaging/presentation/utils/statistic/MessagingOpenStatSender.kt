/*
 * Builds a login-state-aware stat sender for the messaging open event from two click senders.
 * Their keys come from MessagingStatConst.clickOnMessagingOpenKey, with the PRIVATE user type
 * passed first and PUBLIC second.
 */
package com.melvonor.messaging.presentation.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class MessagingOpenStatSender(key: String? = null) :
    LoginStateAwareStatSender(
        object : StatSender.ClickStatSender(
            MessagingStatConst.clickOnMessagingOpenKey(
                StatUserType.PRIVATE,
                key
            )
        ) {},
        object : StatSender.ClickStatSender(
            MessagingStatConst.clickOnMessagingOpenKey(
                StatUserType.PUBLIC,
                key
            )
        ) {}
    )
