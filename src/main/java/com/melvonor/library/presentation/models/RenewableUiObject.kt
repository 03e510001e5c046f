/*
 * UI result of a renew request: the mapped response plus its timestamp string.
 */
package com.melvonor.library.presentation.models

data class RenewableUiObject (
    val timestamp: String,
    val response: RenewUiObject
)
