package com.melvonor.knowledgebase.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

/**
 * Wraps the click stat for opening a knowledge base detail so the sender used follows the login
 * state.
 */
class KnowledgeBaseDetailClickStatSender(key: String? = null) :
    LoginStateAwareStatSender(
        publicStatSender = object :
            StatSender.ClickStatSender(
                statKey = KnowledgebaseStatConst.clickOnDetailKnowledgebaseKey(StatUserType.PRIVATE, key)
            ) {},
        privateStatSender = object :
            StatSender.ClickStatSender(
                statKey = KnowledgebaseStatConst.clickOnDetailKnowledgebaseKey(StatUserType.PUBLIC, key)
            ) {}
    )
