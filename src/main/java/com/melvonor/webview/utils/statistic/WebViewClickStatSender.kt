/*
 * Builds a pair of click statistic senders for a web view click, one keyed for private users and
 * one for public users, and hands both to LoginStateAwareStatSender.
 */
package com.melvonor.webview.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The private sender comes first and the public one second; clickName only reaches the public key,
 * and the private key falls back to "private_links".
 */
class WebViewClickStatSender(
    clickName: String? = null
) : LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(
        key = WebViewStatConst.clickOnWebViewKey(
            userType = StatUserType.PRIVATE,
            publicKey = clickName
        )
    ) {},
    object : StatSender.ClickStatSender(
        key = WebViewStatConst.clickOnWebViewKey(
            userType = StatUserType.PUBLIC,
            publicKey = clickName
        )
    ) {}
)
