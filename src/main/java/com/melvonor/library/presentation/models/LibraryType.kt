/*
 * Two kinds of library listing the UI can tell apart.
 */
package com.melvonor.library.presentation.models

enum class LibraryType {
    LOANS,
    HOLDS
}
