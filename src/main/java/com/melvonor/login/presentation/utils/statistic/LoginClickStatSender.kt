/*
 * Sends login click statistics: the parent receives the bottom navigation key, and
 * sendOnConnectButton reports the connect button key through statHelper.
 */
package com.melvonor.login.presentation.utils.statistic

import com.melvonor.core.statistics.StatSender

class LoginClickStatSender(key: String? = null) : StatSender.ClickStatSender(LoginStatConst.clickOnBottomNavigationViewLoginKey(key = key)) {
    fun sendOnConnectButton(key: String? = null) {
        statHelper.sendClickStat(LoginStatConst.clickOnConnectButtonKey(key))
    }
}
