/*
 * UI list of ids with an optional timestamp, both defaulting to null.
 */
package com.melvonor.crous.presentation.models

data class CrousIdListUi(
    val response: List<CrousIdUi?>? = null,
    val timestamp: String? = null
)
