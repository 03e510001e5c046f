/*
 * Sender for taps on a news item: it builds ClickStatSender objects keyed for PRIVATE and PUBLIC
 * users and passes them, in that order, to LoginStateAwareStatSender.
 */
package com.melvonor.news.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The identifier only overrides the public key, so the private sender always gets
 * private_news_press.
 */
class NewsClickStatSender(identifier: String? = null) : LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(
        NewsStatConst.clickOnNewsKey(userType = StatUserType.PRIVATE, publicKey = identifier)
    ) {},
    object : StatSender.ClickStatSender(
        NewsStatConst.clickOnNewsKey(userType = StatUserType.PUBLIC, publicKey = identifier)
    ) {}
)
