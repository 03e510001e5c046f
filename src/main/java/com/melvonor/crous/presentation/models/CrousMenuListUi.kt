/*
 * UI menu list with a timestamp; the list and its entries may be null.
 */
package com.melvonor.crous.presentation.models

data class CrousMenuListUi(
    val list: List<CrousMenuUi?>? = null,
    val timestamp: String? = null
)
