/*
 * Immutable screen state whose defaults describe a first load: no items, search off, loading true
 * and no failure in dataFail.
 */
package com.melvonor.social.presentation.models

import com.melvonor.core.extensions.empty

data class FacebookUiState(
    val items: List<FacebookUiItem> = listOf(),
    val searchItems: List<FacebookUiItem> = listOf(),
    val isSearchMode: Boolean = false,
    val querySearch: String = String.empty,
    val loading: Boolean = true,
    val dataFail: Pair<Int, String>? = null
)
