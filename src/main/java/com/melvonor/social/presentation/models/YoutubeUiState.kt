package com.melvonor.social.presentation.models

import com.melvonor.core.extensions.empty

/**
 * Defaults describe the first frame: isLoading is true and error stays null until a fetch fails.
 */
data class YoutubeUiState(
    val items: List<YoutubeUiItem> = emptyList(),
    val searchItems: List<YoutubeUiItem> = emptyList(),
    val isSearchActive: Boolean = false,
    val query: String = String.empty,
    val isLoading: Boolean = true,
    val error: Pair<Int, String>? = null
)
