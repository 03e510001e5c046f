/*
 * Adds five fragment destinations to a navigation graph through one public extension,
 * quickaccessDirectoryFeature, which calls five private builders in turn. Each builder takes its
 * route, argument name and argument type from its own navigator object, so the fragment class and
 * its route description are kept apart and joined here. Every destination gets the same label and
 * exactly one argument.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import com.melvonor.quickaccessdirectory.presentation.DirectoryDetailsFragment
import com.melvonor.quickaccessdirectory.presentation.DirectorySearchFragment
import com.melvonor.quickaccessdirectory.presentation.QuickAccessContactDetailsFragment
import com.melvonor.quickaccessdirectory.presentation.QuickAccessContactListFragment
import com.melvonor.quickaccessdirectory.presentation.QuickAccessDirectoryFragment
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectoryDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.DirectorySearchFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactDetailsFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessContactListFragmentNavigator
import com.melvonor.quickaccessdirectory.presentation.utils.navargs.navigator.QuickAccessDirectoryFragmentNavigator

/**
 * The same label goes to all five destinations; a new screen for this feature needs its own
 * builder call here.
 */
fun NavGraphBuilder.quickaccessDirectoryFeature(label: String) {
    quickAccessDirectoryCompose(label)
    quickAccessContactListFragment(label)
    quickAccessContactDetailFragment(label)
    quickAccessDirectorySearchFragment(label)
    directoryDetailFragment(label)
}

private fun NavGraphBuilder.quickAccessDirectoryCompose(label: String) {
    // fragment<T>(route) from the navigation-fragment Kotlin DSL builds a destination that shows
    // T, keyed by the navigator's urlWithArgName.
    fragment<QuickAccessDirectoryFragment>(QuickAccessDirectoryFragmentNavigator.urlWithArgName) {
        // The qualifier is required: the parameter named label shadows the destination builder's
        // label property, so plain label = label would try to reassign the parameter, which does
        // not compile.
        this.label = label

        // Declares the single argument; navType tells the navigation library how to parse the
        // value and store it in the fragment's arguments.
        argument(QuickAccessDirectoryFragmentNavigator.argName) {
            type = QuickAccessDirectoryFragmentNavigator.navType
        }
    }
}

private fun NavGraphBuilder.quickAccessContactListFragment(label: String) {
    fragment<QuickAccessContactListFragment>(QuickAccessContactListFragmentNavigator.urlWithArgName) {
        this.label = label

        argument(QuickAccessContactListFragmentNavigator.argName) {
            type = QuickAccessContactListFragmentNavigator.navType
        }
    }
}

private fun NavGraphBuilder.quickAccessContactDetailFragment(label: String) {
    fragment<QuickAccessContactDetailsFragment>(QuickAccessContactDetailsFragmentNavigator.urlWithArgName) {
        this.label = label

        argument(QuickAccessContactDetailsFragmentNavigator.argName) {
            type = QuickAccessContactDetailsFragmentNavigator.navType
        }
    }
}

private fun NavGraphBuilder.quickAccessDirectorySearchFragment(label: String) {
    fragment<DirectorySearchFragment>(DirectorySearchFragmentNavigator.urlWithArgName) {
        this.label = label

        argument(DirectorySearchFragmentNavigator.argName) {
            type = DirectorySearchFragmentNavigator.navType
        }
    }
}

private fun NavGraphBuilder.directoryDetailFragment(label: String) {
    fragment<DirectoryDetailsFragment>(DirectoryDetailsFragmentNavigator.urlWithArgName) {
        this.label = label

        argument(DirectoryDetailsFragmentNavigator.argName) {
            type = DirectoryDetailsFragmentNavigator.navType
        }
    }
}
