/*
 * Turns a user type and an optional caller key into a stat event name. Each function returns the
 * key when takeIfNotNullOrBlank lets it through, and otherwise falls back to a fixed default, so
 * callers pass null to get the default.
 */
package com.melvonor.messaging.presentation.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

object MessagingStatConst {
    fun clickOnMessagingKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        // For example, clickOnMessagingKey(PUBLIC) with no keys yields "public_messaging". Only
        // the key that matches the user type is consulted.
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_messaging"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_messaging"
    }

    fun clickOnMessagingOpenKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_messaging_open"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_messaging_open"
    }

    fun clickOnMessagingDashboardKey(key: String? = null): String =
        key.takeIfNotNullOrBlank() ?: "private_dashboard_messaging"
}
