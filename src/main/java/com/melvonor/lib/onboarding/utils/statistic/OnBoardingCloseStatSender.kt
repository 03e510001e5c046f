/*
 * Click statistic sender whose key falls back to the onboarding close default.
 */
package com.melvonor.lib.onboarding.utils.statistic

import com.melvonor.core.statistics.StatSender

class OnBoardingCloseStatSender(
    key: String? = null,
) : StatSender.ClickStatSender(
    key = OnBoardingStatConst.onBoardingCloseKey(key),
)
