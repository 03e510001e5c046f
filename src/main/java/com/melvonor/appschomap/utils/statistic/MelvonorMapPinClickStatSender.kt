package com.melvonor.appschomap.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Builds one pin-click sender per user type, each with its own key from MelvonorMapStatConst.
 */
class MelvonorMapPinClickStatSender(key: String? = null) : LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(MelvonorMapStatConst.clickOnMelvonorMapPinKey(StatUserType.PRIVATE, privateKey = key)) {},
    object : StatSender.ClickStatSender(MelvonorMapStatConst.clickOnMelvonorMapPinKey(StatUserType.PUBLIC, key)) {}
)
