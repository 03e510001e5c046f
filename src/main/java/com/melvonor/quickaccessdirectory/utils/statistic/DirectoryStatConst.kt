/*
 * Maps a user type and optional override keys to the statistic key string for each directory click
 * event, with one function per event. Every function follows the same rule: PUBLIC returns
 * publicKey and PRIVATE returns privateKey, unless takeIfNotNullOrBlank gives null for it, in
 * which case a fixed fallback prefixed public_ or private_ is returned. The key for the other user
 * type is never read, so a caller must pass the override under the parameter that matches the
 * requested type.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

object DirectoryStatConst {

    /**
     * Example: clickOnDirectory(PUBLIC) returns "public_directory" and clickOnDirectory(PUBLIC,
     * "x") returns "x". clickOnDirectory(PRIVATE, publicKey = "x") still returns
     * "private_directory", because the PRIVATE branch reads only privateKey.
     */
    fun clickOnDirectory(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        // The when is an expression with no else branch, so a new StatUserType value stops each
        // function in this object from compiling until it gets its own branch.
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory"
        }
    }

    fun clickOnDirectorySearchKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_search"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_search"
        }
    }

    /**
     * The contact fallbacks start from public_directory_contact or private_directory_contact, and
     * the functions below extend that stem with an action suffix.
     */
    fun clickOnDirectoryContactKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_contact"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_contact"
        }
    }

    /**
     * Example: clickOnDirectoryAddKey(PRIVATE) gives "private_directory_contact_add", and
     * clickOnDirectoryAddKey(PRIVATE, privateKey = "k") gives "k".
     */
    fun clickOnDirectoryAddKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_contact_add"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_contact_add"
        }
    }

    fun clickOnDirectoryFavKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_contact_favorite"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_contact_favorite"
        }
    }

    fun clickOnDirectoryLocateKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_contact_locate"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_contact_locate"
        }
    }

    fun clickOnDirectoryMailKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_contact_mail"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_contact_mail"
        }
    }

    fun clickOnDirectoryPhoneKey(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_directory_contact_phone"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_directory_contact_phone"
        }
    }
}
