/*
 * Click statistic sender whose key falls back to the onboarding opening default.
 */
package com.melvonor.lib.onboarding.utils.statistic

import com.melvonor.core.statistics.StatSender

class OnBoardingOpeningStatSender(
    key: String? = null,
) : StatSender.ClickStatSender(
    key = OnBoardingStatConst.onBoardingOpeningKey(key),
)
