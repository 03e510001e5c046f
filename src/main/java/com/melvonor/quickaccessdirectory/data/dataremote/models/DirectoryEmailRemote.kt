/*
 * Holds one labelled entry as a nullable label and value pair.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.models

data class DirectoryEmailRemote(
    val label: String?,
    val value: String?
)
