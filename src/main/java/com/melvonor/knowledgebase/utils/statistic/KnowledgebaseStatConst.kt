package com.melvonor.knowledgebase.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

/**
 * Builds stat keys: each function takes a caller key for its user type and falls back to a fixed
 * default when that key is null or blank.
 */
object KnowledgebaseStatConst {

    /**
     * @result The key to use for the statistic when the user click on bottom navigation view
     */
    fun clickOnBottomNavigationViewKnowledgebaseKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) =
        when (userType) {
            // Only publicKey is read for PUBLIC; privateKey is ignored here, so a blank publicKey
            // gives "public_bottom_infos".
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_bottom_infos"
            // Only privateKey is read for PRIVATE; with no privateKey the result is
            // "private_bottom_infos".
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_bottom_infos"
        }

    /**
     * @result The key to use for the statistic when the user click on profiles button
     */
    fun clickOnProfilsButtonKnowledgebaseKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) =
        when (userType) {
            // Same rule as the bottom navigation key: the key for the other user type never takes
            // part.
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_top_profiles"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_top_profiles"
        }

    /**
     * @result The key to use for the statistic when the user click on a profiles subscription
     */
    fun clickOnProfilsSubscriptionKnowledgebaseKey(key: String? = null) =
        key.takeIfNotNullOrBlank() ?: "public_top_subscription"

    /**
     * @result The key to use for the statistic when the user click on detail
     */
    fun clickOnDetailKnowledgebaseKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) =
        when (userType) {
            // A blank string such as "  " counts as missing and yields "public_infos_details".
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_infos_details"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_infos_details"
        }

    /**
     * @result The key to use for the statistic when the user click on link in detail
     */
    fun clickOnDetailLinkKnowledgebaseKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) =
        when (userType) {
            // Defaults keep the "public_"/"private_" prefix so the two user types stay separate in
            // the stats.
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_infos_link"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_infos_link"
        }

    /**
     * @result The key to use for the statistic when the user click on youtube in detail
     */
    fun clickOnDetailYoutubeKnowledgebaseKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) =
        when (userType) {
            // Each when covers both StatUserType values, so a new enum value makes this expression
            // fail to compile.
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_infos_youtube"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_infos_youtube"
        }

    /**
     * @result The key to use for the statistic when the user click on search
     */
    fun clickOnSearchKnowledgebaseKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null
    ) =
        when (userType) {
            // As with the other keys, null and blank input both fall back to the default for the
            // given user type.
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank() ?: "public_infos_search"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank() ?: "private_infos_search"
        }
}
