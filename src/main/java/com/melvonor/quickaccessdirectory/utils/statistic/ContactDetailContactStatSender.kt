/*
 * Sends the show-detail-contact click statistic. It builds two click senders from
 * QuickAccessConstStat.clickOnShowDetailContact, one for StatUserType.PRIVATE and one for PUBLIC,
 * and passes both to LoginStateAwareStatSender with the same optional featureUrl.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class ContactDetailContactStatSender(featureUrl : String? = null): LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(QuickAccessConstStat.clickOnShowDetailContact(StatUserType.PRIVATE,featureUrl)) {},
    object : StatSender.ClickStatSender(QuickAccessConstStat.clickOnShowDetailContact(
        StatUserType.PUBLIC,featureUrl)) {}
)
