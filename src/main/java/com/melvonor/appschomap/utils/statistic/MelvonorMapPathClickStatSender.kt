package com.melvonor.appschomap.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Builds one path-click sender per user type, each with its own key from MelvonorMapStatConst.
 */
class MelvonorMapPathClickStatSender(key: String? = null) : LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(MelvonorMapStatConst.clickOnMelvonorMapPathKey(StatUserType.PRIVATE, privateKey = key)) {},
    object : StatSender.ClickStatSender(MelvonorMapStatConst.clickOnMelvonorMapPathKey(StatUserType.PUBLIC, key)) {}
)
