/*
 * Builds a login-state-aware click sender for the quick-access place action.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Both keys are fixed at construction. statPublicUserKey reaches only the PUBLIC branch, so the
 * connected key is always "private_quickaccess_place", while the disconnected key is the override
 * or "public_quickaccess_place".
 */
class QuickAccessPlaceContactStatSender(
  statPublicUserKey: String? = null
) : LoginStateAwareStatSender(
  connectedStatSender = object : StatSender.ClickStatSender(
    key = QuickAccessConstStat.clickOnQuickAccessPlaceContact(
      StatUserType.PRIVATE,
      statPublicUserKey
    )
  ) {},
  disconnectedStatSender = object : StatSender.ClickStatSender(
    key = QuickAccessConstStat.clickOnQuickAccessPlaceContact(
      StatUserType.PUBLIC,
      statPublicUserKey
    )
  ) {}
)
