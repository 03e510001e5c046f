package com.melvonor.core.settings.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Both senders receive the same key as the public key; the private one always falls back to
 * "private_settings" because clickOnSettingsKey is never given a privateKey here.
 */
internal class SettingsDisplayStatSender(
    key: String? = null,
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        SettingsStatConst.clickOnSettingsKey(StatUserType.PRIVATE, key)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        SettingsStatConst.clickOnSettingsKey(StatUserType.PUBLIC, key)
    ) {},
)
