/*
 * Maps a user type to a statistics key, using the caller's key for that type or a fixed default.
 */
package com.melvonor.events.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

object EventsStatConst {

    /**
     * Only the key matching userType is read. For example, PUBLIC with publicKey "feed" gives the
     * result of takeIfNotNullOrBlank, and if that is null it falls back to "public_news_events".
     */
    fun clickOnEventKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_news_events"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_news_events"
    }

    fun clickOnEventAddKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_news_events_add"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_news_events_add"
    }

}
