/*
 * Sends click statistics keyed by clickOnCrousKey, which falls back to private_crous, not
 * clickOnCrousMenuKey.
 */
package com.melvonor.crous.utils.statistic

import com.melvonor.core.statistics.StatSender

class CrousMenuClickStatSender(key: String? = null) : StatSender.ClickStatSender(CrousStatConst.clickOnCrousKey(key))
