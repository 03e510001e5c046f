/*
 * Wraps a single DirectoryRemote with the reply's state and timestamp strings.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.models

data class DirectoryGetRemote(
    val state: String,
    val timestamp: String,
    val response: DirectoryRemote
)
