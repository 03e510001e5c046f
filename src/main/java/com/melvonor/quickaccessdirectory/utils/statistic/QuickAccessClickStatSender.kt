/*
 * Builds a click statistic sender whose key depends on login state, using
 * QuickAccessConstStat.clickOnQuickAccess.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Both keys are computed once at construction. statPublicUserKey fills the publicKey parameter, so
 * only the disconnected PUBLIC key can take it, and the connected key is always "private_contact".
 */
class QuickAccessClickStatSender(
    statPublicUserKey: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        key = QuickAccessConstStat.clickOnQuickAccess(
            StatUserType.PRIVATE,
            statPublicUserKey
        )
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        key = QuickAccessConstStat.clickOnQuickAccess(
            StatUserType.PUBLIC,
            statPublicUserKey
        )
    ) {}
)
