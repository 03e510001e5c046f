/*
 * Builds a login-state-aware click sender for the quick-access mail action.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The connected sender is built with PRIVATE and the disconnected one with PUBLIC. Because
 * statPublicUserKey is passed as publicKey, the connected key is always
 * "private_quickaccess_mail", and only the disconnected key can be overridden.
 */
class QuickAccessMailContactStatSender(
    statPublicUserKey: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        key = QuickAccessConstStat.clickOnQuickAccessMailContact(
            StatUserType.PRIVATE,
            statPublicUserKey
        )
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        key = QuickAccessConstStat.clickOnQuickAccessMailContact(
            StatUserType.PUBLIC,
            statPublicUserKey
        )
    ) {}
)
