/*
 * Builds a click stat sender from two fixed click senders given to LoginStateAwareStatSender: the
 * connected one uses the PRIVATE key and the disconnected one the PUBLIC key. With a null
 * customStatKey these are private_bottom_menu and public_bottom_menu.
 */
package com.melvonor.otherservices.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class OthersServicesClickStatSender(
    customStatKey: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        key = OtherServicesStatConst.clickOnBottomNavigationViewOtherServicesKey(
            userType = StatUserType.PRIVATE,
            publicKey = customStatKey
        )
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        key = OtherServicesStatConst.clickOnBottomNavigationViewOtherServicesKey(
            userType = StatUserType.PUBLIC,
            publicKey = customStatKey
        )
    ) {}
)
