/*
 * Sends the directory add-key click statistic. It builds two click senders from
 * DirectoryStatConst.clickOnDirectoryAddKey, for StatUserType.PRIVATE then PUBLIC, each with the
 * same featureUrl, and passes both to LoginStateAwareStatSender.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.statistics.LoginStateAwareStatSender
import com.melvonor.core.statistics.StatSender
import com.melvonor.core.statistics.StatUserType

class DirectoryAddKeyClickStatSender(featureUrl: String? = null): LoginStateAwareStatSender(
    object : StatSender.ClickStatSender(DirectoryStatConst.clickOnDirectoryAddKey(StatUserType.PRIVATE,featureUrl)) {},
    object : StatSender.ClickStatSender(DirectoryStatConst.clickOnDirectoryAddKey(StatUserType.PUBLIC,featureUrl)) {}
)
