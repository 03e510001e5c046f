/*
 * Pairs a required timestamp string with a required, non-null list of directory entries.
 */
package com.melvonor.quickaccessdirectory.domain.models

data class DirectoryList(val timestamp: String, val response: List<Directory>)
