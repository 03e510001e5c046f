/*
 * UI list of library items paired with a timestamp string.
 */
package com.melvonor.library.presentation.models

data class LibraryListUi(
    val timestamp: String,
    val libraryList: List<LibraryUi>
)
