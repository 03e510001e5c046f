/*
 * Immutable state for the directory search screen; its defaults mean no results, not loading, and
 * no failure or error.
 */
package com.melvonor.quickaccessdirectory.presentation.models.uistates

import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi

data class DirectorySearchUiState(
        val directoryList: List<DirectoryUi> = listOf(),
        val isLoading: Boolean = false,
        val dataFail: Pair<Int?, String>? = null,
        val searchError: Throwable? = null
)
