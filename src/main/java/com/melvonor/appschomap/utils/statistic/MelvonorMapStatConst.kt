/*
 * Turns a click event and a user type into a statistics key, preferring a caller-supplied key and
 * otherwise using a fixed default for that event and user type. The click sender classes call one
 * of these functions twice, once for PRIVATE and once for PUBLIC, and pass the two results to
 * LoginStateAwareStatSender.
 */
package com.melvonor.appschomap.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

object MelvonorMapStatConst {
    /**
     * When takeIfNotNullOrBlank yields null for the supplied key, the elvis operator supplies the
     * default. For example, PUBLIC with publicKey "custom" returns "custom".
     */
    fun clickOnMelvonorMapKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String {
        // Only the key that matches userType is read, so a privateKey passed with PUBLIC has no
        // effect.
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_map"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_map"
        }
    }

    /**
     * This and the functions below repeat the same branch pattern. Their defaults differ only in
     * the event suffix after "public_map" or "private_map".
     */
    fun clickOnMelvonorMapPathKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_map_path"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_map_path"
        }
    }

    fun clickOnMelvonorMapPinKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_map_pin"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_map_pin"
        }
    }

    fun clickOnMelvonorMapPlaceKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_map_place"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_map_place"
        }
    }

    fun clickOnMelvonorMapSearchKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_map_search"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_map_search"
        }
    }

    /**
     * Like the others, this takes publicKey as its second positional parameter. A single key
     * passed without a name therefore lands in publicKey.
     */
    fun clickOnMelvonorMapSubPlaceKey(userType: StatUserType, publicKey: String? = null, privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_map_subplace"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_map_subplace"
        }
    }
}
