/*
 * Chooses statistic keys: a caller's key is used unless it is null or blank, in which case each
 * click falls back to its own fixed default.
 */
package com.melvonor.login.presentation.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank

object LoginStatConst {
    fun clickOnBottomNavigationViewLoginKey(key: String?) = key.takeIfNotNullOrBlank() ?: "public_bottom_login"

    fun clickOnConnectButtonKey(key: String?) = key.takeIfNotNullOrBlank() ?: "public_login"
}
