/*
 * Immutable state for the quick-access screen; unlike the search state it defaults to loading, so
 * a fresh instance reports loading, empty lists and no error.
 */
package com.melvonor.quickaccessdirectory.presentation.models.uistates

import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi

data class QuickAccessUiState(
        val quickAccess: List<QuickAccessUi> = listOf(),
        val directoryBookmarks: List<DirectoryUi> = listOf(),
        val isLoading: Boolean = true,
        val error: Pair<Int?, String>? = null
)
