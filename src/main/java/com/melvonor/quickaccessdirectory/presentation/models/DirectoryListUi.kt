/*
 * Pairs a timestamp string with the list of directory entries shown.
 */
package com.melvonor.quickaccessdirectory.presentation.models

data class DirectoryListUi(
    val timestamp: String,
	val directoryList: List<DirectoryUi>
)
