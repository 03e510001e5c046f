/*
 * Builds a login-state-aware stat sender for the general messaging click from two click senders.
 * Their keys come from MessagingStatConst.clickOnMessagingKey, with PRIVATE passed first and
 * PUBLIC second.
 */
package com.melvonor.messaging.presentation.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class MessagingStatSender(key: String? = null) :
    LoginStateAwareStatSender(
        object : StatSender.ClickStatSender(
            MessagingStatConst.clickOnMessagingKey(
                StatUserType.PRIVATE,
                key
            )
        ) {},
        object : StatSender.ClickStatSender(
            MessagingStatConst.clickOnMessagingKey(
                StatUserType.PUBLIC,
                key
            )
        ) {}
    )
