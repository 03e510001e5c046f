/*
 * Maps a user type to the statistic key for a Facebook click or a Facebook link click.
 */
package com.melvonor.social.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

internal object FacebookStatConst {

    /**
     * When takeIfNotNullOrBlank yields null for the key matching userType, a fixed name is used.
     * For example, PUBLIC with a null publicKey gives public_social_facebook. The key for the
     * other user type is ignored.
     */
    fun clickOnFacebook(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_social_facebook"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_social_facebook"
    }

    fun clickOnFacebookLink(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_social_facebook_link"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_social_facebook_link"
    }
}
