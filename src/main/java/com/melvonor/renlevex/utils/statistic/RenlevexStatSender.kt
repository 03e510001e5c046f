/*
 * Wraps two click senders, keyed by clickOnRenlevexKey, one for the connected case and one for the
 * disconnected case.
 */
package com.melvonor.renlevex.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class RenlevexStatSender(
    keyPublic: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        RenlevexStatConst.clickOnRenlevexKey(StatUserType.PRIVATE, keyPublic)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        RenlevexStatConst.clickOnRenlevexKey(StatUserType.PUBLIC, keyPublic)
    ) {}
)
