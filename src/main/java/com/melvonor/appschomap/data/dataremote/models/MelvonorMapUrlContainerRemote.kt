/*
 * Wraps a single URL that the JSON may leave null.
 */
package com.melvonor.appschomap.data.dataremote.models

data class MelvonorMapUrlContainerRemote(
    val url: String?
)
