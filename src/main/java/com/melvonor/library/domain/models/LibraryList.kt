/*
 * A listing of library items paired with its timestamp string.
 */
package com.melvonor.library.domain.models

data class LibraryList(
    val timestamp: String,
    val libraryList: List<Library>
)
