/*
 * Builds settings stat keys: a caller's key wins unless it is null or blank, otherwise a fixed
 * default is used.
 */
package com.melvonor.core.settings.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

/*
    Click
*/

object SettingsStatConst {

    fun clickOnSettingsLogoutKey(key: String? = null): String {
        return key.takeIfNotNullOrBlank()
            ?: "private_settings_logout"
    }

    /**
     * The user type picks which key is read, so PRIVATE with only publicKey set still yields the
     * private default.
     */
    fun clickOnSettingsKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null,
    ): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_settings"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_settings"
        }
    }
}
