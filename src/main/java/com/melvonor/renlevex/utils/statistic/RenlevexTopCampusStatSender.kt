/*
 * Same pairing as RenlevexStatSender, but the keys come from clickOnRenlevexTopCampusKey.
 */
package com.melvonor.renlevex.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class RenlevexTopCampusStatSender(
    keyPublic: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        RenlevexStatConst.clickOnRenlevexTopCampusKey(StatUserType.PRIVATE, keyPublic)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        RenlevexStatConst.clickOnRenlevexTopCampusKey(StatUserType.PUBLIC, keyPublic)
    ) {}
)
