/*
 * Supplies the ordered list of library tab types to show.
 */
package com.melvonor.library.presentation

import com.melvonor.library.presentation.models.LibraryType

interface LibraryConfigInterface {
    fun tabsLibrary(): List<LibraryType>
}
