/*
 * Resolves statistic key strings for quick-access and contact-detail click events, with one
 * function per event; four of them feed the sender classes in this package. Each function returns
 * publicKey for PUBLIC and privateKey for PRIVATE unless takeIfNotNullOrBlank gives null, and in
 * that case it falls back to a fixed string prefixed public_ or private_. Only the key of the
 * requested user type is read.
 */
package com.melvonor.quickaccessdirectory.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.statistics.StatUserType

object QuickAccessConstStat {

    /**
     * Example: clickOnQuickAccess(PUBLIC) gives "public_contact" and clickOnQuickAccess(PUBLIC,
     * "k") gives "k". clickOnQuickAccess(PRIVATE, "k") gives "private_contact", since "k" lands in
     * publicKey and privateKey stays null.
     */
    fun clickOnQuickAccess(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        // This is a when expression without else, so its branches must cover every StatUserType
        // value to compile.
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_contact"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_contact"
        }
    }

    /**
     * The quick-access action fallbacks use a quickaccess_ infix plus call, mail or place.
     * QuickAccessPhoneContactStatSender, QuickAccessMailContactStatSender and
     * QuickAccessPlaceContactStatSender each read one of the three functions starting here.
     */
    fun clickOnQuickAccessPhoneContact(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_quickaccess_call"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_quickaccess_call"
        }
    }

    fun clickOnQuickAccessMailContact(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_quickaccess_mail"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_quickaccess_mail"
        }
    }

    fun clickOnQuickAccessPlaceContact(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_quickaccess_place"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_quickaccess_place"
        }
    }

    /**
     * The detail-screen fallbacks start from contact_details, and the three functions after this
     * one append _call, _mail or _place. For example, clickOnDetailContactLocation(PRIVATE) gives
     * "private_contact_details_place".
     */
    fun clickOnShowDetailContact(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_contact_details"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_contact_details"
        }
    }

    fun clickOnDetailContactPhone(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_contact_details_call"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_contact_details_call"
        }
    }

    fun clickOnDetailContactMail(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_contact_details_mail"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_contact_details_mail"
        }
    }

    fun clickOnDetailContactLocation(
        userType: StatUserType,
        publicKey: String? = null,
        privateKey: String? = null): String {
        return when (userType) {
            StatUserType.PUBLIC -> publicKey.takeIfNotNullOrBlank()
                ?: "public_contact_details_place"
            StatUserType.PRIVATE -> privateKey.takeIfNotNullOrBlank()
                ?: "private_contact_details_place"
        }
    }
}
