/*
 * Wraps a list of DirectoryRemote entries with the reply's state and timestamp.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.models

data class DirectorySearchRemote(
    val state: String,
    val timestamp: String,
    val response: List<DirectoryRemote>
)
