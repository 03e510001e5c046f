/*
 * Registers LibraryFragment in a navigation graph at the navigator's urlWithArgName route, typing
 * its library_args slot with the custom navType so arguments decode on arrival.
 */
package com.melvonor.library.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import com.melvonor.library.presentation.LibraryFragment

fun NavGraphBuilder.libraryFragment(label: String) {
    fragment<LibraryFragment>(LibraryFragmentNavigator.urlWithArgName) {
        this.label = label
        argument(LibraryFragmentNavigator.argName) { type = LibraryFragmentNavigator.navType }
    }
}
