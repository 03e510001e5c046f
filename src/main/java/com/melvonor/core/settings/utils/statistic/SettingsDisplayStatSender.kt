package com.melvonor.core.settings.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Both senders receive the same key, each in its own user type's slot; a null or blank key falls
 * back to "private_settings" or "public_settings".
 */
internal class SettingsDisplayStatSender(
    key: String? = null,
) : LoginStateAwareStatSender(
    connectedStatSender = object : StatSender.ClickStatSender(
        SettingsStatConst.clickOnSettingsKey(StatUserType.PRIVATE, privateKey = key)
    ) {},
    disconnectedStatSender = object : StatSender.ClickStatSender(
        SettingsStatConst.clickOnSettingsKey(StatUserType.PUBLIC, key)
    ) {},
)
