/*
 * Resolves click-statistic keys: each function passes the caller's key through
 * takeIfNotNullOrBlank and falls back to a fixed library key when that yields null. For example,
 * clickLibraryLoansKey(null) returns "private_library_loans".
 */
package com.melvonor.library.utils.statistic

import com.melvonor.core.extensions.takeIfNotNullOrBlank

object LibraryStatConst {
    fun clickLibraryKey(key: String?): String {
        return key.takeIfNotNullOrBlank() ?: "private_library"
    }

    fun clickLibraryLoansKey(key: String?): String {
        return key.takeIfNotNullOrBlank() ?: "private_library_loans"
    }

    fun clickLibraryLoansRenewKey(key: String?): String {
        return key.takeIfNotNullOrBlank() ?: "private_library_renew"
    }

    fun clickLibraryReservationKey(key: String?): String {
        return key.takeIfNotNullOrBlank() ?: "private_library_reservation"
    }
}
