/*
 * Models an error reply whose optional message and metadata both default to null when missing.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.models

import com.squareup.moshi.Json

data class DirectoryErrorRemote(
    val message: String? = null,
    val metadata: DirectoryErrorMetadataRemote? = null
) {
    /**
     * Reads the JSON key minimal_length into minimalLength.
     */
    data class DirectoryErrorMetadataRemote(
        @Json(name = "minimal_length") val minimalLength: Int? = null
    )
}
