/*
 * Sends click statistics under the key from clickOnCrousKey, which falls back to private_crous.
 */
package com.melvonor.crous.utils.statistic

import com.melvonor.core.statistics.StatSender

class CrousClickStatSender(key: String? = null) : StatSender.ClickStatSender(CrousStatConst.clickOnCrousKey(key))
