/*
 * Builds the add-click stat sender by passing two anonymous ClickStatSender objects to
 * LoginStateAwareStatSender, a private one first and a public one second.
 */
package com.melvonor.events.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * tabName lands in clickOnEventAddKey's publicKey slot, so the private sender always gets
 * "private_news_events_add".
 */
class EventsOnAddClickStatSender(tabName:String?=null) :
    LoginStateAwareStatSender(object : StatSender.ClickStatSender(
        key = EventsStatConst.clickOnEventAddKey(
            StatUserType.PRIVATE,
            tabName
        )
    ) {}, object : StatSender.ClickStatSender(
        key = EventsStatConst.clickOnEventAddKey(
            StatUserType.PUBLIC,
            tabName
        )
    ) {})
