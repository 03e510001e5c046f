/*
 * Names the two directory screen modes: contact and search.
 */
package com.melvonor.quickaccessdirectory.presentation.models

enum class QuickAccessDirectoryFragmentType {
	CONTACT, SEARCH
}
