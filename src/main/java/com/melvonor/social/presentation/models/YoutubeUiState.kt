package com.melvonor.social.presentation.models

import com.melvonor.core.extensions.EMPTY

/**
 * Defaults describe the first frame: loading is true and dataFail stays null until a fetch fails.
 */
data class YoutubeUiState(
    val items: List<YoutubeUiItem> = emptyList(),
    val searchItems: List<YoutubeUiItem> = emptyList(),
    val isSearchMode: Boolean = false,
    val querySearch: String = String.EMPTY,
    val loading: Boolean = true,
    val dataFail: Pair<Int, String>? = null
)
