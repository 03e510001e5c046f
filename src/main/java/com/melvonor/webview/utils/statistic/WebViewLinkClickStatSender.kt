/*
 * Builds a pair of click statistic senders for a link clicked inside a web view, one keyed for
 * private users and one for public users, and hands both to LoginStateAwareStatSender.
 */
package com.melvonor.webview.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The private sender comes first and the public one second; clickLink only reaches the public key,
 * and the private key falls back to "private_links_details".
 */
class WebViewLinkClickStatSender(
    clickLink: String? = null
) : LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(
        key = WebViewStatConst.clickOnWebViewLinkKey(
            userType = StatUserType.PRIVATE,
            publicKey = clickLink
        )
    ) {},
    object : StatSender.ClickStatSender(
        key = WebViewStatConst.clickOnWebViewLinkKey(
            userType = StatUserType.PUBLIC,
            publicKey = clickLink
        )
    ) {}
)
