/*
 * UI form of an item's renew details, all three fields nullable.
 */
package com.melvonor.library.presentation.models

data class RenewUi(
    val kind: String?,
    val url: String?,
    val headers: String?
)
