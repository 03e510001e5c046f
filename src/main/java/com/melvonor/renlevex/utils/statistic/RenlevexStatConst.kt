/*
 * Picks the statistics key for a click by user type: a key from the caller is used when given,
 * otherwise a fixed default for that type is returned.
 */
package com.melvonor.renlevex.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

internal object RenlevexStatConst {
    fun clickOnRenlevexKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String =
        when (userType) {
            // Only publicKey counts for PUBLIC. For example, PUBLIC with a null publicKey gives
            // "public_cartography" even if privateKey is set.
            StatUserType.PUBLIC -> publicKey?.takeIfNotNullOrBlank() ?: "public_cartography"
            StatUserType.PRIVATE -> privateKey?.takeIfNotNullOrBlank() ?: "private_cartography"
        }

    /**
     * Same fallback rule as clickOnRenlevexKey, with top-campus default keys.
     */
    fun clickOnRenlevexTopCampusKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String =
        when (userType) {
            StatUserType.PUBLIC -> publicKey?.takeIfNotNullOrBlank() ?: "public_cartography_top_campus"
            StatUserType.PRIVATE -> privateKey?.takeIfNotNullOrBlank() ?: "private_cartography_top_campus"
        }
}
