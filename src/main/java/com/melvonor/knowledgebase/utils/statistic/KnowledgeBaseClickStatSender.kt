/*
 * Picks a click statistic key for the bottom navigation entry: the connected sender gets the
 * PRIVATE key and the disconnected sender gets the PUBLIC key.
 */
package com.melvonor.knowledgebase.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * The key argument fills the publicKey slot; a null or blank key falls back to
 * public_bottom_infos.
 */
class KnowledgeBaseClickStatSender(key: String? = null) :
    LoginStateAwareStatSender(
        connectedStatSender = object :
            StatSender.ClickStatSender(
                key = KnowledgebaseStatConst.clickOnBottomNavigationViewKnowledgebaseKey(StatUserType.PRIVATE, key)
            ) {},
        disconnectedStatSender = object :
            StatSender.ClickStatSender(
                key = KnowledgebaseStatConst.clickOnBottomNavigationViewKnowledgebaseKey(StatUserType.PUBLIC, key)
            ) {}
    )
