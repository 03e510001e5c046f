/*
 * Sends one click statistic with the caller's key, or public_top_subscription when that key is
 * null or blank, whatever the connection state.
 */
package com.melvonor.knowledgebase.utils.statistic

import com.melvonor.core.statistics.StatSender

class KnowledgeBaseProfilsSubscriptionClickStatSender(key: String? = null) :
    StatSender.ClickStatSender(key = KnowledgebaseStatConst.clickOnProfilsSubscriptionKnowledgebaseKey(key))
