/*
 * UI wrapper around the single non-null renew string of a renew response.
 */
package com.melvonor.library.presentation.models

data class RenewUiObject (
    val renew: String
)
