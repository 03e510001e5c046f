/*
 * Click statistic sender whose key falls back to the onboarding finish default.
 */
package com.melvonor.lib.onboarding.utils.statistic

import com.melvonor.core.statistics.StatSender

class OnBoardingFinishStatSender(
    key: String? = null,
) : StatSender.ClickStatSender(
    key = OnBoardingStatConst.onBoardingFinishKey(key),
)
