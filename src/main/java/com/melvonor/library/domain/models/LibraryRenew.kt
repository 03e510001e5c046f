/*
 * Result of a renewal: a timestamp string and the response payload.
 */
package com.melvonor.library.domain.models

data class LibraryRenew(
    val timestamp: String,
    val response: RenewObject
)
