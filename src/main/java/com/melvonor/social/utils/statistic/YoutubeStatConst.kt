/*
 * Maps a user type to the statistic key for a YouTube click or a YouTube link click.
 */
package com.melvonor.social.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

internal object YoutubeStatConst {

    /**
     * When takeIfNotNullOrBlank yields null for the key matching userType, a fixed name is used.
     * For example, PRIVATE with a null privateKey gives private_social_youtube. The key for the
     * other user type is ignored.
     */
    fun clickOnYoutube(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_social_youtube"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_social_youtube"
    }

    fun clickOnYoutubeLink(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) = when (userType) {
        StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_social_youtube_link"
        StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_social_youtube_link"
    }
}
