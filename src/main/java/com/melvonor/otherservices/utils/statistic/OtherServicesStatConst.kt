/*
 * Picks the click statistic key for the other-services bottom menu entry, and a caller-supplied
 * key replaces the default for its user type.
 */
package com.melvonor.otherservices.utils.statistic

import com.melvonor.core.statistics.StatUserType

internal object OtherServicesStatConst {
    fun clickOnBottomNavigationViewOtherServicesKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        StatUserType.PUBLIC -> publicKey ?: "public_bottom_menu"
        StatUserType.PRIVATE -> privateKey ?: "private_bottom_menu"
    }
}
