/*
 * Click sender whose key defaults to the private settings logout key.
 */
package com.melvonor.core.settings.utils.statistic

import com.melvonor.core.statistics.StatSender

internal class SettingsLogoutStatSender(
    key: String? = null,
) :
    StatSender.ClickStatSender(SettingsStatConst.clickOnSettingsLogoutKey(key))
