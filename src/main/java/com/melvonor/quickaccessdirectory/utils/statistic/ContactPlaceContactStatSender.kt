/*
 * Sends the detail-contact location click statistic. It builds a PRIVATE and a PUBLIC
 * ClickStatSender from QuickAccessConstStat.clickOnDetailContactLocation, sharing one optional
 * featureUrl, and passes both to LoginStateAwareStatSender in that order.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class ContactPlaceContactStatSender(featureUrl: String? = null): LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(QuickAccessConstStat.clickOnDetailContactLocation(StatUserType.PRIVATE,featureUrl)) {},
    object : StatSender.ClickStatSender(QuickAccessConstStat.clickOnDetailContactLocation(StatUserType.PUBLIC,featureUrl)) {}
)
