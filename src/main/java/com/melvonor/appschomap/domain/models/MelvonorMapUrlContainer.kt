/*
 * Holds one URL string, used for a MelvonorMap's picture and map fields.
 */
package com.melvonor.appschomap.domain.models

data class MelvonorMapUrlContainer(
    val url: String
)
