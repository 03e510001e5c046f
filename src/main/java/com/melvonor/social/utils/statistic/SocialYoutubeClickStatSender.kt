/*
 * Click statistic sender for YouTube, built as a LoginStateAwareStatSender around two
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
internal class SocialYoutubeClickStatSender(
    youtubeAddressStatKey: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        key = YoutubeStatConst.clickOnYoutube(StatUserType.PRIVATE, youtubeAddressStatKey)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        key = YoutubeStatConst.clickOnYoutube(StatUserType.PUBLIC, youtubeAddressStatKey)
    ) {}
)
