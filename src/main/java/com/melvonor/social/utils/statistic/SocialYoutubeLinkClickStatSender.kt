/*
 * Click statistic sender for a YouTube link, built as a LoginStateAwareStatSender around two
 * ClickStatSender objects.
 */
package com.melvonor.social.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The connected sender gets the PRIVATE link key and the disconnected sender the PUBLIC link key,
 * both computed once at construction.
 */
internal class SocialYoutubeLinkClickStatSender(
    youtubeAddressStatKey: String? = null
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        key = YoutubeStatConst.clickOnYoutubeLink(StatUserType.PRIVATE, youtubeAddressStatKey)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        key = YoutubeStatConst.clickOnYoutubeLink(StatUserType.PUBLIC, youtubeAddressStatKey)
    ) {}
)
