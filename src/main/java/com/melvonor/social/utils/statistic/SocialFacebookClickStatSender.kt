/*
 * Click statistic sender for Facebook, built as a LoginStateAwareStatSender around two
 * ClickStatSender objects.
 */
package com.melvonor.social.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The connected sender gets the PRIVATE key and the disconnected sender the PUBLIC key, both
 * computed once at construction.
 */
internal class SocialFacebookClickStatSender(
    facebookAddressStatKey: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        key = FacebookStatConst.clickOnFacebook(StatUserType.PRIVATE, facebookAddressStatKey)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        key = FacebookStatConst.clickOnFacebook(StatUserType.PUBLIC, facebookAddressStatKey)
    ) {}
)
